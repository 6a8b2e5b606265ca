/*
 * Pairs a list of archive templates with a pull time string. Both fields start null, and the
 * setters store and return the given references as they are.
 */
package com.rendator.doctor.followup.common.model;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;

import java.util.List;

public class PullFollowUpTemplatesResult {
	private List<ArchiveTemplate> archiveTemplateList;
	/**
	 * Kept as text. This class does no parsing or validation of it.
	 */
	private String pullTime;
	
	public List<ArchiveTemplate> getArchiveTemplateList() {
		return archiveTemplateList;
	}
	public String getPullTime() {
		return pullTime;
	}
	public void setArchiveTemplateList(List<ArchiveTemplate> archiveTemplateList) {
		this.archiveTemplateList = archiveTemplateList;
	}
	public void setPullTime(String pullTime) {
		this.pullTime = pullTime;
	}
	
}
