/*
 * Holds the details of one default setting: a tag name plus plan and archive template ids and
 * names. Unlike the request classes, it does not extend UuidToken and has no settingId. Every
 * field is null until set through the constructor or the setters.
 */
package com.rendator.doctor.followup.configuration.model;

public class QueryDefaultFollowupSetDetailModel {

	private String tagName;
	/**
	 * Boxed ids allow null, and unboxing a null id into a long throws NullPointerException.
	 */
	private Long    planTemplateId;
	private String  planTemplateName;
	private Long    archiveTemplateId;
	private String  archiveTemplateName;
	
	public QueryDefaultFollowupSetDetailModel() {
		// UuidToken is not a parent here, so super() reaches Object and sets nothing.
		super();
	}
	
	/**
	 * The parameter order is tag, plan id, plan name, archive id, archive name, the same as the
	 * add request without the credentials. Both ids are Long, so swapping them still compiles.
	 */
	public QueryDefaultFollowupSetDetailModel( 
			String tagName, Long planTemplateId, String planTemplateName,
			Long archiveTemplateId, String archiveTemplateName) { 
		super();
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
