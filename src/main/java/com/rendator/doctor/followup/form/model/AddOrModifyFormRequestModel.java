/*
 * Carries a form's id, name, category id, follow-up flag and question list, on top of the token
 * fields inherited from UuidToken.
 */
package com.rendator.doctor.followup.form.model;

import java.util.ArrayList;

import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.common.model.UuidToken;

/**
 * Body of archive/template/add and archive/template/modify: a follow-up form with its questions.
 */
public class AddOrModifyFormRequestModel extends UuidToken {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a boxed Long, so it can stay null, unlike the int fields, which default to 0.
	 */
	private Long archiveTemplateId;

	private String archiveTemplateName;

	private int archiveTemplateCategoryId;

	private int followUpFlag;

	/**
	 * The list is stored by reference, and getItemList returns the same object, so a change made
	 * through either side is shared.
	 */
	private ArrayList<ArchiveTemplateItem> itemList;

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public void setArchiveTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}

	public void setArchiveTemplateCategoryId(int archiveTemplateCategoryId) {
		this.archiveTemplateCategoryId = archiveTemplateCategoryId;
	}

	public void setFollowUpFlag(int followUpFlag) {
		this.followUpFlag = followUpFlag;
	}

	public ArrayList<ArchiveTemplateItem> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<ArchiveTemplateItem> itemList) {
		this.itemList = itemList;
	}
}
