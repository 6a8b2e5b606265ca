/*
 * Describes one default setting as returned from a query: its settingId, tag name, and plan and
 * archive template ids and names. It has a no-argument constructor and setters so it can be filled
 * field by field, and a six-argument constructor for building it in one step.
 */
package com.rendator.doctor.followup.configuration.model;

public class QueryDefaultFollowupSetResult {
	/**
	 * Identifies the setting, so it can be placed into the delete or modify request for the same
	 * entry.
	 */
	private Long       settingId;
	private Long       planTemplateId;
	private String     archiveTemplateName;
	private Long       archiveTemplateId;
	private String     planTemplateName;
	private String     tagName; 
	
	public QueryDefaultFollowupSetResult() {
		super();
	}
	
	/**
	 * The parameter order interleaves ids and names: setting id, plan id, archive name, archive
	 * id, plan name, tag. It does not follow the order of the other setting classes, so arguments
	 * copied across from them compile but land in the wrong fields. For example, passing
	 * planTemplateName third stores it as archiveTemplateName.
	 */
	public QueryDefaultFollowupSetResult(Long settingId, Long planTemplateId,
			String archiveTemplateName, Long archiveTemplateId,
			String planTemplateName, String tagName) {
		// super() reaches Object, so every field holds exactly the argument passed here, including
		// null.
		super();
		this.settingId = settingId;
		this.planTemplateId = planTemplateId;
		this.archiveTemplateName = archiveTemplateName;
		this.archiveTemplateId = archiveTemplateId;
		this.planTemplateName = planTemplateName;
		this.tagName = tagName;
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
