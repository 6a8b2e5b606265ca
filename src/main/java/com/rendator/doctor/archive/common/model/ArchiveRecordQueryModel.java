/*
 * Carries filter and paging values for querying archive records, adding them to what UuidToken
 * holds, with plain getters and setters and no logic.
 */
package com.rendator.doctor.archive.common.model;

import com.rendator.doctor.common.model.UuidToken;

public class ArchiveRecordQueryModel extends UuidToken {

	/**
	 * beginDate and endDate are kept as strings; their format is whatever the caller sets.
	 */
	private String beginDate;
	private String date;
	private String disease;
	private String endDate;
	/**
	 * page and pageSize have setters but no getters in this class.
	 */
	private Integer page;
	private Integer pageSize;
	private String patientId;
	private String remark;
	/**
	 * remarkId is a boxed Long and stays null until set, like every other field here.
	 */
	private Long remarkId;
	private String updateTime;
	private String userIdTo;
	private String userNameFrom;
	private String userNameTo;
	/**
	 * userType is boxed, so null stands for not set rather than 0.
	 */
	private Integer userType;

	/**
	 * Leaves every field null; callers fill only the filters they need.
	 */
	public ArchiveRecordQueryModel() {

	}
	
	public String getBeginDate() {
		return beginDate;
	}

	public String getDate() {
		return date;
	}

	public String getDisease() {
		return disease;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getPatientId() {
		return patientId;
	}

	public String getRemark() {
		return remark;
	}

	public Long getRemarkId() {
		return remarkId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUserIdTo() {
		return userIdTo;
	}

	public String getUserNameFrom() {
		return userNameFrom;
	}

	public String getUserNameTo() {
		return userNameTo;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDisease(String disease) {
		this.disease = disease;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRemarkId(Long remarkId) {
		this.remarkId = remarkId;
	}
	
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserIdTo(String userIdTo) {
		this.userIdTo = userIdTo;
	}

	public void setUserNameFrom(String userNameFrom) {
		this.userNameFrom = userNameFrom;
	}

	public void setUserNameTo(String userNameTo) {
		this.userNameTo = userNameTo;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}
}
