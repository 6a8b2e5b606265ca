package com.rendator.doctor.patientmanagement.group.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Request body for group/modifyname; the new name is added under its own key by the editor.
 */
public class ModifyGroupModel extends UuidToken {

	private static final long serialVersionUID = 7351926628093415560L;

	private Long groupId;

	public ModifyGroupModel(UuidToken uuidToken, Long groupId) {
		super(uuidToken);
		this.groupId = groupId;
	}
}
