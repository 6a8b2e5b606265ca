/*
 * Request for adding a follow-up form: the caller's UuidToken, a category name, a form name,
 * comments, two int flags and the list of ArchiveTemplateItem entries that make up the form. The
 * category and the name each have two accessor pairs, so a JavaBeans mapper sees both
 * archiveTemplateCategoryName and templateCategory, and both archiveTemplateName and templateName.
 */
package com.rendator.doctor.followup.form.model;

import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.common.model.UuidToken;

import java.util.ArrayList;

public class FollowUpFormAddRequestModel extends UuidToken {
	private static final long serialVersionUID = -2176018138198920661L;
	
	/**
	 * Shared by the archiveTemplateCategoryName and templateCategory accessors; whichever setter
	 * runs last decides the value.
	 */
	private String archiveTemplateCategoryName;
	/**
	 * Likewise shared by the archiveTemplateName and templateName accessors.
	 */
	private String archiveTemplateName;
	private String comments;
	private int followUpFlag;
	/**
	 * Declared as ArrayList, so setList needs that concrete type; the setter stores the reference
	 * as given.
	 */
	private ArrayList<ArchiveTemplateItem> list;
	/**
	 * An int here, while ArchiveTemplateModel keeps the same flag as a String; unset, it reads as
	 * 0.
	 */
	private int systemOwnedFlag;

	public String getArchiveTemplateCategoryName() {
		return archiveTemplateCategoryName;
	}

	public String getArchiveTemplateName() {
		return archiveTemplateName;
	}

	public String getComments() {
		return comments;
	}

	public int getFollowUpFlag() {
		return followUpFlag;
	}

	public ArrayList<ArchiveTemplateItem> getList() {
		return list;
	}

	public int getSystemOwnedFlag() {
		return systemOwnedFlag;
	}
	
	public String getTemplateCategory() {
		return archiveTemplateCategoryName;
	}
	
	public String getTemplateName() {
		return archiveTemplateName;
	}

	public void setArchiveTemplateCategoryName(String archiveTemplateCategoryName) {
		this.archiveTemplateCategoryName = archiveTemplateCategoryName;
	}

	public void setArchiveTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setFollowUpFlag(int followUpFlag) {
		this.followUpFlag = followUpFlag;
	}

	public void setList(ArrayList<ArchiveTemplateItem> list) {
		this.list = list;
	}

	public void setSystemOwnedFlag(int systemOwnedFlag) {
		this.systemOwnedFlag = systemOwnedFlag;
	}
	
	public void setTemplateCategory(String archiveTemplateCategoryName) {
		this.archiveTemplateCategoryName = archiveTemplateCategoryName;
	}

	public void setTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}

}
