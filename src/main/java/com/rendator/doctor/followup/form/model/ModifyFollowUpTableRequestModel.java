/*
 * Carries the caller's UuidToken with a template id, a name, a category id, comments and a list of
 * ArchiveTemplateItem entries. The fields carry the archiveTemplate prefix but the accessors drop
 * it, so the JavaBeans properties are templateId, templateName and templateCategoryId.
 */
package com.rendator.doctor.followup.form.model;

import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.common.model.UuidToken;

import java.util.ArrayList;

public class ModifyFollowUpTableRequestModel extends UuidToken {

	private static final long serialVersionUID = -887237051758586800L;

	private String comments;
	private Long archiveTemplateId;
	private String archiveTemplateName;
	private Long archiveTemplateCategoryId;
	/**
	 * Holds the ArrayList reference passed to setList and stays null until that setter is called.
	 */
	private ArrayList<ArchiveTemplateItem> list;

	public String getComments() {
		return comments;
	}

	public ArrayList<ArchiveTemplateItem> getList() {
		return list;
	}

	public Long getTemplateCategoryId() {
		return archiveTemplateCategoryId;
	}

	public Long getTemplateId() {
		return archiveTemplateId;
	}

	public String getTemplateName() {
		return archiveTemplateName;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setList(ArrayList<ArchiveTemplateItem> list) {
		this.list = list;
	}

	public void setTemplateCategoryId(Long templateCategoryId) {
		this.archiveTemplateCategoryId = templateCategoryId;
	}

	public void setTemplateId(Long templateId) {
		this.archiveTemplateId = templateId;
	}

	public void setTemplateName(String templateName) {
		this.archiveTemplateName = templateName;
	}
}
