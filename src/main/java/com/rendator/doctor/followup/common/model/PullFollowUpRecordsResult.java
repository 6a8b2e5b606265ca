/*
 * Pairs a pull time, kept as a string, with a list of archive records. There is no constructor, so
 * both fields stay null until their setters are called.
 */
package com.rendator.doctor.followup.common.model;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

import java.util.List;

public class PullFollowUpRecordsResult {
	/**
	 * Stored and returned unparsed. Any date format is up to whoever sets it.
	 */
	private String pullTime;
	private List<ArchiveRecord> recordList;

	public String getPullTime() {
		return pullTime;
	}

	public List<ArchiveRecord> getRecordList() {
		return recordList;
	}

	public void setPullTime(String pullTime) {
		this.pullTime = pullTime;
	}

	public void setRecordList(List<ArchiveRecord> recordList) {
		this.recordList = recordList;
	}
}
