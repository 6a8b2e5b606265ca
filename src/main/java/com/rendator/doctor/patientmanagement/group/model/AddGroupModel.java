/*
 * Payload that pairs a new group's name with the token fields inherited from UuidToken.
 */
package com.rendator.doctor.patientmanagement.group.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Request body for group/add.
 */
public class AddGroupModel extends UuidToken {

	private static final long serialVersionUID = 1523816370845291766L;

	/**
	 * Name to create; nothing here checks it for null or empty.
	 */
	private String groupName;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
