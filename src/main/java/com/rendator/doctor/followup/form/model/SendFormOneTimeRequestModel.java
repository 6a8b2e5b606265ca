/*
 * Request for a one-time send of a follow-up form: a UuidToken, the form id, patient ids, two
 * reminder lead times in minutes and comments. These are the same fields as
 * SendFormCycleTimeRequestModel, without baseTime and cycle. Every field is a reference type, so
 * any field the caller omits reads as null.
 */
package com.rendator.doctor.followup.form.model;

import com.rendator.doctor.common.model.UuidToken;

import java.util.List;

/**
 * 一次性时间对象
 */
public class SendFormOneTimeRequestModel extends UuidToken {

	private static final long serialVersionUID = -1206911037893060900L;

	/**
	 * 模板id
	 */
	private Long followupFormId;
	/**
	 * 患者id数组
	 */
	private List<String> patientIds;
	
	/**
	 * 点评开始提醒
	 */
	private Integer remindDoctorPrecedingMinute;
	
	/**
	 * 填写开始提醒
	 */
	private Integer remindPatientPrecedingMinute;
	
	/**
	 * 备注
	 */
	private String comments;

	public String getComments() {
		return comments;
	}

	public Long getFollowupFormId() {
		return followupFormId;
	}

	/**
	 * Returns the list reference stored by setPatientIds; no copy is made here, so the caller's
	 * later edits show through.
	 */
	public List<String> getPatientIds() {
		return patientIds;
	}

	public Integer getRemindDoctorPrecedingMinute() {
		return remindDoctorPrecedingMinute;
	}

	public Integer getRemindPatientPrecedingMinute() {
		return remindPatientPrecedingMinute;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setFollowupFormId(Long followupFormId) {
		this.followupFormId = followupFormId;
	}

	public void setPatientIds(List<String> patientIds) {
		this.patientIds = patientIds;
	}

	public void setRemindDoctorPrecedingMinute(Integer remindDoctorPrecedingMinute) {
		this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
	}

	public void setRemindPatientPrecedingMinute(Integer remindPatientPrecedingMinute) {
		this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
	}

}
