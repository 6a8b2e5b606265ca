/*
 * Carries a push notice that an archive record changed: the record id and an operation code, which
 * the OP_TYPE constants define as add, modify or delete.
 */
package com.rendator.doctor.common.model.push;

public class ClinicalRecordCommitPush {
	public static final int OP_TYPE_ADD = 0;
	public static final int OP_TYPE_MODIFY = 1;
	public static final int OP_TYPE_DELETE = 2;

	private Long archiveRecordId;
	private int opType;

	public Long getArchiveRecordId() {
		return archiveRecordId;
	}

	public int getOpType() {
		return opType;
	}

	public void setArchiveRecordId(Long archiveRecordId) {
		this.archiveRecordId = archiveRecordId;
	}

	public void setOpType(int opType) {
		this.opType = opType;
	}

}
