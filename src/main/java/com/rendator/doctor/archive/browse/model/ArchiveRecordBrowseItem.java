/*
 * Groups a list of archive records under a single date string. Nothing here fixes the date's
 * format or checks that the records match that date.
 */
package com.rendator.doctor.archive.browse.model;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

import java.util.List;

public class ArchiveRecordBrowseItem {

	private String date;
	private List<ArchiveRecord> recordList;

	public String getDate() {
		return date;
	}

	public List<ArchiveRecord> getRecordList() {
		return recordList;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setRecordList(List<ArchiveRecord> recordList) {
		this.recordList = recordList;
	}
}
