/*
 * Request data for changing an existing default setting. It carries the inherited uuid and token,
 * the settingId of the setting to change, and the new tag name, plan template id and name, and
 * archive template id and name. The class declares Serializable with a fixed serialVersionUID, so
 * instances can be written through Java serialization.
 */
package com.rendator.doctor.followup.configuration.model;

import com.rendator.doctor.common.model.UuidToken;

import java.io.Serializable;

public class ModifyDefaultFollowupSetModel extends UuidToken implements Serializable{

	/**
	 * A fixed value keeps older serialized instances readable after field changes that
	 * serialization treats as compatible. Changing this number makes earlier serialized forms fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 8261388304949601407L;

	private String tagName;
	/**
	 * Picks which existing setting the other fields apply to, and sets it apart from the add
	 * request, which has no settingId.
	 */
	private Long    settingId;
	private Long    planTemplateId;
	private String  planTemplateName;
	private Long    archiveTemplateId;
	private String  archiveTemplateName;
	

	public ModifyDefaultFollowupSetModel() {
		super();
	}
	
	/**
	 * settingId comes second, between tagName and planTemplateId. Three Long parameters sit among
	 * the Strings, so a misplaced id compiles silently. The order is tag, setting id, plan id,
	 * plan name, archive id, archive name.
	 */
	public ModifyDefaultFollowupSetModel(String uuid, String token,
			String tagName, Long settingId, Long planTemplateId,
			String planTemplateName, Long archiveTemplateId,
			String archiveTemplateName) { 
		// The uuid and token are assigned after super(), so they replace whatever the UuidToken
		// constructor set.
		super();
		this.uuid = uuid;
		this.token = token;
		this.tagName = tagName;
		this.settingId = settingId;
		this.planTemplateId = planTemplateId;
		this.planTemplateName = planTemplateName;
		this.archiveTemplateId = archiveTemplateId;
		this.archiveTemplateName = archiveTemplateName;
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public String getArchiveTemplateName() {
		return archiveTemplateName;
	}

	public Long getPlanTemplateId() {
		return planTemplateId;
	}

	public String getPlanTemplateName() {
		return planTemplateName;
	}

	public Long getSettingId() {
		return settingId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public void setArchiveTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}

	public void setPlanTemplateId(Long planTemplateId) {
		this.planTemplateId = planTemplateId;
	}

	public void setPlanTemplateName(String planTemplateName) {
		this.planTemplateName = planTemplateName;
	}

	public void setSettingId(Long settingId) {
		this.settingId = settingId;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	
	
}
