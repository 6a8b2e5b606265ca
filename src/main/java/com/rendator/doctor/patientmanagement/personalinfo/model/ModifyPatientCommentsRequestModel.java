/*
 * Request body for the modifycomments call: the UuidToken fields plus the patient id and the new
 * comment name and info. PatientRepository posts it, and on success ModifyCommentsListener writes
 * the same three values into the local DAO.
 */
package com.rendator.doctor.patientmanagement.personalinfo.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * patientmanage/doctor/patient/modifycomments 的请求模型
 */
public class ModifyPatientCommentsRequestModel  extends UuidToken {
	/** 备注名 */
	private String commentName;
	/** 备注信息 */
	private String commentInfo;
	/** 病人标识 */
	private String patientId;

	public String getCommentInfo() {
		return commentInfo;
	}

	public String getCommentName() {
		return commentName;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setCommentInfo(String commentInfo) {
		this.commentInfo = commentInfo;
	}

	public void setCommentName(String commentName) {
		this.commentName = commentName;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

}
