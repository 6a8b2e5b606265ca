/*
 * Holds the fields of a records query and inherits UuidToken's uuid and token, so one object
 * carries both the query and the caller's credentials.
 */
package com.rendator.doctor.archive.browse.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Asks for a patient's records: by page, by occurrence date range, or changed after a date.
 */
public class ArchiveRecordQueryParam extends UuidToken {

	/**
	 * Java serialization checks this value when reading the object back and throws
	 * InvalidClassException on a mismatch.
	 */
	private static final long serialVersionUID = 1L;

	private String patientId;
	/**
	 * Unset int fields keep Java's default of 0, so page, pageSize and userType are 0 unless set.
	 */
	private int page;
	private int pageSize;
	private String beginDate;
	private String endDate;
	private String afterDate;
	private String updateTime;
	private int userType;

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setAfterDate(String afterDate) {
		this.afterDate = afterDate;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
