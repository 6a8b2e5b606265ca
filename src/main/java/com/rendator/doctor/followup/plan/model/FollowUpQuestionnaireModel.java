package com.rendator.doctor.followup.plan.model;

import java.io.Serializable;

/**
 * 发出的随访表单（问卷）：一个患者的一次随访表单待办或复诊计划
 */
public class FollowUpQuestionnaireModel implements Serializable {

	/**
	 * A fixed id keeps serialized forms readable across changes to the members; without it Java
	 * derives one from the class structure.
	 */
	private static final long serialVersionUID = 1347915900L;

	/**
	 * The ids are primitive longs, so an unset id reads 0, not null.
	 */
	private long todoId;
	private long planId;
	private String patientId;
	private String patientName;
	private String formName;
	private String cycle;
	/**
	 * Kept as text; any format checking happens elsewhere.
	 */
	private String baseLineDate;
	private String updateTime;
	private String patientFeedbackMessage;
	/**
	 * The int codes default to 0 when never set.
	 */
	private int todoType;
	private int todoStatus;
	private int childIndex;
	private int patientInVisibleFlag;

	public long getTodoId() {
		return todoId;
	}

	public void setTodoId(long todoId) {
		this.todoId = todoId;
	}

	public long getPlanId() {
		return planId;
	}

	public void setPlanId(long planId) {
		this.planId = planId;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public void setBaseLineDate(String baseLineDate) {
		this.baseLineDate = baseLineDate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setPatientFeedbackMessage(String patientFeedbackMessage) {
		this.patientFeedbackMessage = patientFeedbackMessage;
	}

	public void setTodoType(int todoType) {
		this.todoType = todoType;
	}

	public void setTodoStatus(int todoStatus) {
		this.todoStatus = todoStatus;
	}

	public int getChildIndex() {
		return childIndex;
	}

	public void setChildIndex(int childIndex) {
		this.childIndex = childIndex;
	}

	public void setPatientInVisibleFlag(int patientInVisibleFlag) {
		this.patientInVisibleFlag = patientInVisibleFlag;
	}
}
