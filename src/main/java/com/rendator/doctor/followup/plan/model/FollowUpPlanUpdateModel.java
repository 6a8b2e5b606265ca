/*
 * Carries an edit to a patient's follow-up plan: every create field, plus planId naming the plan
 * to change.
 */
package com.rendator.doctor.followup.plan.model;

/**
 * 修改患者的复诊计划
 */
public class FollowUpPlanUpdateModel extends FollowUpPlanCreateModel {

	private Long planId;

	public Long getPlanId() {
		return planId;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}
}
