package com.rendator.doctor.patientmanagement.group.model;

import java.io.Serializable;

/**
 * A group as sent with a patient: its id and name. NO_GROUP_ID marks a new group that the server
 * creates under groupName.
 */
public class GroupIdName implements Serializable {

	public static final long NO_GROUP_ID = -1L;

	private static final long serialVersionUID = -3975206745581420375L;

	private long groupId = NO_GROUP_ID;

	private String groupName;

	public GroupIdName() {
	}

	public GroupIdName(GroupModel group) {
		this.groupId = group.getId() == null ? NO_GROUP_ID : group.getId();
		this.groupName = group.getGroupName();
	}

	public long getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}
}
