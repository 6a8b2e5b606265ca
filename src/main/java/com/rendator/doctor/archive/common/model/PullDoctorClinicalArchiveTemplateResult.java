/*
 * Plain holder for one pull of archive templates: the template list and the pull time, each set
 * and read through accessors with no checks.
 */
package com.rendator.doctor.archive.common.model;

import java.util.List;

public class PullDoctorClinicalArchiveTemplateResult {
	
	private List<ArchiveTemplate> archiveTemplateList;
	
	/**
	 * Kept as an unparsed string; no format is enforced here.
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
