/*
 * Request data for adding a default setting: the uuid and token from UuidToken plus a tag name and
 * the ids and names of a plan template and an archive template. The constructors write the
 * inherited uuid and token fields directly, and the getters and setters cover only the five
 * setting fields.
 */
package com.rendator.doctor.followup.configuration.model;

import com.rendator.doctor.common.model.UuidToken;

public class AddDefaultFollowupSettingModel extends UuidToken{

	private String tagName; 
	/**
	 * The ids are boxed Longs, so null is allowed, and unboxing a null id into a long throws
	 * NullPointerException.
	 */
	private Long    planTemplateId;
	private String  planTemplateName;
	private Long    archiveTemplateId;
	private String  archiveTemplateName;
	
	public AddDefaultFollowupSettingModel() {
		super();
	}
	
	/**
	 * Sets only the credentials. All five setting fields stay null until their setters run.
	 */
	public AddDefaultFollowupSettingModel(String uuid, String token) {
		super();
		this.uuid = uuid;
		this.token = token;
	}
	
	/**
	 * planTemplateId and archiveTemplateId are both Long, and the names are both String, so
	 * swapping arguments compiles without error. The order is tag, plan id, plan name, archive id,
	 * archive name.
	 */
	public AddDefaultFollowupSettingModel(String uuid, String token,
			String tagName, Long planTemplateId,String planTemplateName, 
			Long archiveTemplateId, String archiveTemplateName) {
		// super() runs first, so the uuid and token assigned below replace whatever the UuidToken
		// constructor set.
		super();
		this.uuid = uuid;
		this.token = token;
		this.tagName = tagName;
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

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	
	
}
