/*
 * Request body binding a plan template and an archive template to a group, which it identifies by
 * id alone.
 */
package com.rendator.doctor.patientmanagement.group.model;

import com.rendator.doctor.common.model.UuidToken;

public class ModifyDoctorTagSettingModel extends UuidToken {

	private Long groupId;

	private Long planTemplateId;

	private Long archiveTemplateId;

	public ModifyDoctorTagSettingModel() {
		super();
	}

	/**
	 * Sets the inherited uuid and token fields after the no-argument super call, so the values
	 * passed here replace whatever super() left in them; the other three fields are copied as
	 * given, and null is allowed.
	 */
	public ModifyDoctorTagSettingModel(String uuid, String token,
			Long groupId, Long planTemplateId, Long archiveTemplateId) {
		super();
		this.uuid = uuid;
		this.token = token;
		this.groupId = groupId;
		this.planTemplateId = planTemplateId;
		this.archiveTemplateId = archiveTemplateId;
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public Long getGroupId() {
		return groupId;
	}

	public Long getPlanTemplateId() {
		return planTemplateId;
	}



	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public void setPlanTemplateId(Long planTemplateId) {
		this.planTemplateId = planTemplateId;
	}

}
