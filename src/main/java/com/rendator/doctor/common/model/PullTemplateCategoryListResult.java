/*
 * Holds the result of a template category pull: the list of category entries and the pull time as
 * a string. The setters store the list reference as given, with no checks.
 */
package com.rendator.doctor.common.model;

import com.rendator.doctor.archive.common.model.TemplateCategoryInfo;

import java.util.List;

public class PullTemplateCategoryListResult {
	private List<TemplateCategoryInfo> archiveTemplateCategoryList;
	private String pullTime;

	public List<TemplateCategoryInfo> getArchiveTemplateCategoryList() {
		return archiveTemplateCategoryList;
	}

	public String getPullTime() {
		return pullTime;
	}

	public void setArchiveTemplateCategoryList(List<TemplateCategoryInfo> archiveTemplateCategoryList) {
		this.archiveTemplateCategoryList = archiveTemplateCategoryList;
	}

	public void setPullTime(String pullTime) {
		this.pullTime = pullTime;
	}

}
