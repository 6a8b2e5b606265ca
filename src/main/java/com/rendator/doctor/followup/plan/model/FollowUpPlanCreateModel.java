/*
 * Request body for creating a plan. It holds the patient, plan template, base date and comments,
 * along with the uuid and token from UuidToken. planTemplateId is a boxed Long, so it stays null
 * until a template is set.
 */
package com.rendator.doctor.followup.plan.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 新建患者的复诊计划：按计划模板和基准日生成待办
 */
public class FollowUpPlanCreateModel extends UuidToken {

	private String patientId;
	private Long planTemplateId;
	private String baseDate;
	private String comments;

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public Long getPlanTemplateId() {
		return planTemplateId;
	}

	public void setPlanTemplateId(Long planTemplateId) {
		this.planTemplateId = planTemplateId;
	}

	public String getBaseDate() {
		return baseDate;
	}

	public void setBaseDate(String baseDate) {
		this.baseDate = baseDate;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
