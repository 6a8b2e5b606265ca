/*
 * Serializable holder for one committed item: a sub-record id, the item's index and an update-time
 * string. It has no logic; ArchiveRecordCommitResult carries a list of these.
 */
package com.rendator.doctor.archive.common.model;

import java.io.Serializable;

public class ArchiveRecordCommitItemResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long archiveRecordSubId;
	private int itemIndex;
	/**
	 * Held as a String, so no date parsing or format check happens here.
	 */
	private String updateTime;

	public Long getArchiveRecordSubId() {
		return archiveRecordSubId;
	}

	public int getItemIndex() {
		return itemIndex;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setArchiveRecordSubId(Long archiveRecordSubId) {
		this.archiveRecordSubId = archiveRecordSubId;
	}

	public void setItemIndex(int itemIndex) {
		this.itemIndex = itemIndex;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
