/*
 * Request data for deleting a default setting: the inherited uuid and token plus the Long id of
 * the setting to delete. The no-argument constructor leaves settingId null.
 */
package com.rendator.doctor.followup.configuration.model;

import com.rendator.doctor.common.model.UuidToken;

public class DeleteDefaultFollowupSetModel extends UuidToken{

	private Long settingId;

	public DeleteDefaultFollowupSetModel() {
		super();
	}
	
	/**
	 * Writes the inherited uuid and token fields directly after super(), so these values replace
	 * any set by the UuidToken constructor.
	 */
	public DeleteDefaultFollowupSetModel(String uuid, String token, Long settingId) {
		super();
		this.uuid = uuid;
		this.token = token;
		this.settingId = settingId;
	}

	public Long getSettingId() {
		return settingId;
	}

	public void setSettingId(Long settingId) {
		this.settingId = settingId; 
	}
	
	
}
