/*
 * Request for a cyclic send of a follow-up form. It holds a UuidToken, the form id, the patient id
 * list, a base time String, a list of PlanPeriodTemplateItem periods, two reminder lead times in
 * minutes and comments. It carries the same fields as SendFormOneTimeRequestModel plus baseTime
 * and cycle. Both lists are stored as the references handed to the setters, so later changes to
 * those lists show through the getters.
 */
package com.rendator.doctor.followup.form.model;

import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;

import java.util.List;

public class SendFormCycleTimeRequestModel extends UuidToken {
	
	private static final long serialVersionUID = 6075212324077344085L;

	/**
	 * 开始时间
	 */
	private String baseTime;
	
	/**
	 * 执行循环列表，格式：
	 * List<PlanPeriodTemplateItem>
	 */
	private List<PlanPeriodTemplateItem> cycle;
	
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
	
	public String getBaseTime() {
		return baseTime;
	}

	public String getComments() {
		return comments;
	}

	public List<PlanPeriodTemplateItem> getCycle() {
		return cycle;
	}

	public Long getFollowupFormId() {
		return followupFormId;
	}

	public List<String> getPatientIds() {
		return patientIds;
	}

	/**
	 * Integer, so a request without a doctor lead time yields null here instead of 0.
	 */
	public Integer getRemindDoctorPrecedingMinute() {
		return remindDoctorPrecedingMinute;
	}

	public Integer getRemindPatientPrecedingMinute() {
		return remindPatientPrecedingMinute;
	}

	public void setBaseTime(String baseTime) {
		this.baseTime = baseTime;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setCycle(List<PlanPeriodTemplateItem> cycle) {
		this.cycle = cycle;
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
