/*
 * Serializable result of a record commit: the record's id, an itemList holding one
 * ArchiveRecordCommitItemResult per returned item, and an update-time string.
 */
package com.rendator.doctor.archive.common.model;

import java.io.Serializable;
import java.util.List;

public class ArchiveRecordCommitResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long archiveRecordId;
	/**
	 * Null until setItemList is called. The list is stored as given, not copied.
	 */
	private List<ArchiveRecordCommitItemResult> itemList;
	private String updateTime;

	public Long getArchiveRecordId() {
		return archiveRecordId;
	}

	public List<ArchiveRecordCommitItemResult> getItemList() {
		return itemList;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setArchiveRecordId(Long archiveRecordId) {
		this.archiveRecordId = archiveRecordId;
	}

	public void setItemList(List<ArchiveRecordCommitItemResult> itemList) {
		this.itemList = itemList;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
