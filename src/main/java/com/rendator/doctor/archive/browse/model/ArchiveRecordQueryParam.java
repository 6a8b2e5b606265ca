package com.rendator.doctor.archive.browse.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Asks for a patient's records: by page, by occurrence date range, or changed after a date.
 */
public class ArchiveRecordQueryParam extends UuidToken {

	private static final long serialVersionUID = 1L;

	private String patientId;
	private int page;
	private int pageSize;
	private String beginDate;
	private String endDate;
	private String afterDate;
	private String updateTime;
	private int userType;

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getAfterDate() {
		return afterDate;
	}

	public void setAfterDate(String afterDate) {
		this.afterDate = afterDate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
