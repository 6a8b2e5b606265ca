/*
 * Request body for committing archive records. It carries the record list and an update-time
 * string, and inherits the uuid and token fields from UuidToken, which setUuidToken fills.
 */
package com.rendator.doctor.archive.common.model;

import com.rendator.doctor.common.model.UuidToken;

import java.util.List;

public class ArchiveRecordCommitParam extends UuidToken {
	private static final long serialVersionUID = 1L;
	private List<ArchiveRecord> archiveRecords;
	/**
	 * Defaults to the epoch timestamp string, so a param whose time is never set still sends a
	 * value.
	 */
	private String updateTime = "1970-01-01 00:00:00.000";

	public List<ArchiveRecord> getArchiveRecords() {
		return archiveRecords;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setArchiveRecords(List<ArchiveRecord> archiveRecords) {
		this.archiveRecords = archiveRecords;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Copies both fields from the given token. A null argument throws NullPointerException.
	 */
	@Override
	public void setUuidToken(UuidToken uuidToken) {
		this.uuid = uuidToken.getUuid();
		this.token = uuidToken.getToken();
	}
}
