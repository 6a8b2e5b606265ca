package com.rendator.doctor.followup.plan.model;

import java.io.Serializable;

/**
 * 显示用的复诊计划：PLAN的一行连同模板名、表单名和提醒时间
 */
public class FollowUpPlanDisplayModel implements Serializable {

	private static final long serialVersionUID = 2818227673L;

	private long id;
	private String doctorId;
	private String patientId;
	private String planTitle;
	private String baseDate;
	private String comments;
	private String updateTime;
	private String planTodoTime;
	private Long archiveTemplateId;
	private String followUpFormName;
	private long planTemplateId;
	private String planTemplateName;
	private int planTemplateType;
	private int delFlag;
	private int remindDoctorPrecedingMinute;
	private int remindPatientPrecedingMinute;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getPlanTitle() {
		return planTitle;
	}

	public void setPlanTitle(String planTitle) {
		this.planTitle = planTitle;
	}

	public String getBaseDate() {
		return baseDate;
	}

	public void setBaseDate(String baseDate) {
		this.baseDate = baseDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getPlanTodoTime() {
		return planTodoTime;
	}

	public void setPlanTodoTime(String planTodoTime) {
		this.planTodoTime = planTodoTime;
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public String getFollowUpFormName() {
		return followUpFormName;
	}

	public void setFollowUpFormName(String followUpFormName) {
		this.followUpFormName = followUpFormName;
	}

	public long getPlanTemplateId() {
		return planTemplateId;
	}

	public void setPlanTemplateId(long planTemplateId) {
		this.planTemplateId = planTemplateId;
	}

	public String getPlanTemplateName() {
		return planTemplateName;
	}

	public void setPlanTemplateName(String planTemplateName) {
		this.planTemplateName = planTemplateName;
	}

	public int getPlanTemplateType() {
		return planTemplateType;
	}

	public void setPlanTemplateType(int planTemplateType) {
		this.planTemplateType = planTemplateType;
	}

	public int getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}

	public int getRemindDoctorPrecedingMinute() {
		return remindDoctorPrecedingMinute;
	}

	public void setRemindDoctorPrecedingMinute(int remindDoctorPrecedingMinute) {
		this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
	}

	public int getRemindPatientPrecedingMinute() {
		return remindPatientPrecedingMinute;
	}

	public void setRemindPatientPrecedingMinute(int remindPatientPrecedingMinute) {
		this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
	}
}
