/*
 * Holds one archive template row: an id, a category name, a name, an owner flag, free-text
 * comments and a last-update time. It is filled either all at once by the six-argument constructor
 * or field by field through the setters. Under JavaBeans naming, the category and name accessors
 * expose properties called templateCategory and templateName rather than the field names, so
 * anything that binds by property name must use those.
 */
package com.rendator.doctor.followup.form.model;

import java.util.Date;

public class ArchiveTemplateModel {
	
	/**
	 * Boxed Long, so an unset id reads as null rather than 0.
	 */
	private Long archiveTemplateId;
	private String archiveTemplateCategoryName;
	private String archiveTemplateName;
	/**
	 * Kept as a String here, while FollowUpFormAddRequestModel holds the same flag as an int.
	 */
	private String systemOwnedFlag;
	private String comments;
	private Date updateTime;

	public ArchiveTemplateModel() {
		
	}
	
	public ArchiveTemplateModel(Long archiveTemplateId, String archiveTemplateCategoryName,
			String archiveTemplateName, String systemOwnedFlag, String comments, Date updateTime) {
		this.archiveTemplateId = archiveTemplateId;
		this.archiveTemplateCategoryName = archiveTemplateCategoryName;
		this.archiveTemplateName = archiveTemplateName;
		this.systemOwnedFlag = systemOwnedFlag;
		this.comments = comments;
		this.updateTime = updateTime;
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}
	public String getComments() {
		return comments;
	}
	public String getSystemOwnedFlag() {
		return systemOwnedFlag;
	}
	public String getTemplateCategory() {
		return archiveTemplateCategoryName;
	}
	public String getTemplateName() {
		return archiveTemplateName;
	}
	public Date getUpdateTime() {
		return updateTime;
	}

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setSystemOwnedFlag(String systemOwnedFlag) {
		this.systemOwnedFlag = systemOwnedFlag;
	}
	public void setTemplateCategory(String archiveTemplateCategoryName) {
		this.archiveTemplateCategoryName = archiveTemplateCategoryName;
	}
	public void setTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	
}
