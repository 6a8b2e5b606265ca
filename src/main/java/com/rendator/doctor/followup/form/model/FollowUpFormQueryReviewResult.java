package com.rendator.doctor.followup.form.model;

import java.util.Date;

public class FollowUpFormQueryReviewResult {
	/**
	 * Status values are held as int constants, but archiveStatus is an Integer, so comparing it
	 * with these by == unboxes it and throws NullPointerException when it is null.
	 */
	public final static int FOLLOW_UP_FORM_CAN_REVIEW = 2;
	public final static int FOLLOW_UP_FORM_REVIEWED = 3;
	/**
	 * The birthday is kept as a String, unlike updateTime and archiveCommitTime, which are Dates.
	 */
	private String patientBirthday;
	private Date updateTime;
	private Long todoId;
	private String todoTitle;
	/**
	 * Primitive long: after the no-argument constructor it reads as 0, never null, so a missing
	 * plan cannot be told apart from id 0.
	 */
	private long planId;
	private String archiveTemplateName;
	private String patientAvatar;
	private String patientId;
	private String patientName;
	private Date archiveCommitTime;
	private String patientSex;
	private String doctorId;
	private Long archiveRecordId; // 表格recordId
	private Integer archiveStatus;
	private Long archiveTemplateId; // 表格Id

	
	private Integer delFlag; // 表格删除状态

	/**
	 * Leaves every reference field null and planId at 0.
	 */
	public FollowUpFormQueryReviewResult() {
	}

	/**
	 * Arguments are positional and many share a type (eight Strings, two Dates, three Longs, two
	 * Integers). Swapping two of the same type still compiles but stores the values in the wrong
	 * fields.
	 */
	public FollowUpFormQueryReviewResult(String patientBirthday,
			Date updateTime, Long todoId, String todoTitle, long planId,
			String archiveTemplateName, String patientAvatar,
			String patientId, String patientName, Date archiveCommitTime,
			String patientSex,
			String doctorId, Long archiveRecordId, Integer archiveStatus,
			Long archiveTemplateId, Integer delFlag) {
		super();
		this.patientBirthday = patientBirthday;
		this.updateTime = updateTime;
		this.todoId = todoId;
		this.todoTitle = todoTitle;
		this.planId = planId;
		this.archiveTemplateName = archiveTemplateName;
		this.patientAvatar = patientAvatar;
		this.patientId = patientId;
		this.patientName = patientName;
		this.archiveCommitTime = archiveCommitTime;
		this.patientSex = patientSex;
		this.doctorId = doctorId;
		this.archiveRecordId = archiveRecordId;
		this.archiveStatus = archiveStatus;
		this.archiveTemplateId = archiveTemplateId;
		this.delFlag = delFlag;
	}
	public Date getArchiveCommitTime() {
		return archiveCommitTime;
	}
	public Long getArchiveRecordId() {
		return archiveRecordId;
	}
	public Integer getArchiveStatus() {
		return archiveStatus;
	}
	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}
	public String getArchiveTemplateName() {
		return archiveTemplateName;
	}
	public Integer getDelFlag() {
		return delFlag;
	}
	public String getDoctorId() {
		return doctorId;
	}
	public String getPatientAvatar() {
		return patientAvatar;
	}
	public String getPatientBirthday() {
		return patientBirthday;
	}
	public String getPatientId() {
		return patientId;
	}
	public String getPatientName() {
		return patientName;
	}
	public String getPatientSex() {
		return patientSex;
	}
	public long getPlanId() {
		return planId;
	}
	public Long getTodoId() {
		return todoId;
	}
	public String getTodoTitle() {
		return todoTitle;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setArchiveCommitTime(Date archiveCommitTime) {
		this.archiveCommitTime = archiveCommitTime;
	}
	public void setArchiveRecordId(Long archiveRecordId) {
		this.archiveRecordId = archiveRecordId;
	}
	public void setArchiveStatus(Integer archiveStatus) {
		this.archiveStatus = archiveStatus;
	}
	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}
	public void setArchiveTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}
	public void setDelFlag(Integer delFlag) {
		this.delFlag = delFlag;
	}
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	public void setPatientAvatar(String patientAvatar) {
		this.patientAvatar = patientAvatar;
	}
	public void setPatientBirthday(String patientBirthday) {
		this.patientBirthday = patientBirthday;
	}
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
	public void setPatientSex(String patientSex) {
		this.patientSex = patientSex;
	}
	public void setPlanId(long planId) {
		this.planId = planId;
	}
	public void setTodoId(Long todoId) {
		this.todoId = todoId;
	}
	public void setTodoTitle(String todoTitle) {
		this.todoTitle = todoTitle;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

}
