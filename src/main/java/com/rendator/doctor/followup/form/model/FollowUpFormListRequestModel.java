/*
 * Paged list request holding a UuidToken, a category id, a page number, a page size and an
 * optional creator id.
 */
package com.rendator.doctor.followup.form.model;

import com.rendator.doctor.common.model.UuidToken;

public class FollowUpFormListRequestModel extends UuidToken {
	private static final long serialVersionUID = 5109970848163322966L;
	private int archiveTemplateCategoryId;
	private int page;
	private String creatorId;
	private int pageSize;

	/**
	 * Leaves every int at 0 and creatorId null, so the setters must supply the page values.
	 */
	public FollowUpFormListRequestModel() {
	}
	
	/**
	 * Passes the token to the UuidToken constructor and sets the category and paging values.
	 * creatorId is not set here and stays null until setCreatorId is called.
	 */
	public FollowUpFormListRequestModel(UuidToken uuidToken, int archiveTemplateCategoryId, int page, int pageSize) {
		super(uuidToken);
		this.archiveTemplateCategoryId = archiveTemplateCategoryId;
		this.page = page;
		this.pageSize = pageSize;
	}

	/**
	 * Static accessor that just returns the serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getArchiveTemplateCategoryId() {
		return archiveTemplateCategoryId;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setArchiveTemplateCategoryId(int archiveTemplateCategoryId) {
		this.archiveTemplateCategoryId = archiveTemplateCategoryId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
