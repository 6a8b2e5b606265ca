/*
 * Payload that pairs the id of the group to delete with the token fields inherited from UuidToken.
 */
package com.rendator.doctor.patientmanagement.group.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Request body for group/delete.
 */
public class DeleteGroupModel extends UuidToken {

	private static final long serialVersionUID = -687214459123302951L;

	/**
	 * Boxed, so it stays null until setGroupId is called.
	 */
	private Long groupId;

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
}
