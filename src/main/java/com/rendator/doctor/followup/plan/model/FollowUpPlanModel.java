/*
 * One follow-up plan as a Serializable row with plain getters and setters, so it can be put into
 * an Intent or Bundle and mapped to and from storage. Except for archiveTemplateId, every numeric
 * field is a primitive, so a value that is never set reads as 0 rather than null.
 */
package com.rendator.doctor.followup.plan.model;

import java.io.Serializable;

/**
 * 患者的复诊计划（服务器同步和本地PLAN表的一行）
 */
public class FollowUpPlanModel implements Serializable {

	/**
	 * Plan id; being a primitive long, an unset plan reads as 0.
	 */
	private long id;
	private String doctorId;
	private String patientId;
	private String planTitle;
	private String baseDate;
	private String comments;
	/**
	 * createTime has a getter but no setter in this class.
	 */
	private String createTime;
	private String updateTime;
	/**
	 * Boxed Long, unlike the other ids, so it can be null when the plan has no form id; callers
	 * must check before unboxing.
	 */
	private Long archiveTemplateId;
	private long planTemplateId;
	private int planTemplateType;
	/**
	 * Kept as the raw int from the source; this class gives it no meaning of its own.
	 */
	private int delFlag;
	/**
	 * Both reminder values are plain ints that default to 0 when not set.
	 */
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

	public String getCreateTime() {
		return createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public long getPlanTemplateId() {
		return planTemplateId;
	}

	public void setPlanTemplateId(long planTemplateId) {
		this.planTemplateId = planTemplateId;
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
