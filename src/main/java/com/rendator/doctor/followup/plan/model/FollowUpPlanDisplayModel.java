/*
 * Extends the plan row with three display strings: the to-do time, the form name and the plan
 * template name. They are filled by setters after the base row is built. The class stays
 * Serializable through FollowUpPlanModel.
 */
package com.rendator.doctor.followup.plan.model;

/**
 * 显示用的复诊计划：PLAN的一行连同模板名、表单名和提醒时间
 */
public class FollowUpPlanDisplayModel extends FollowUpPlanModel {

	private static final long serialVersionUID = 2818227673L;

	private String planTodoTime;
	private String followUpFormName;
	private String planTemplateName;

	public String getPlanTodoTime() {
		return planTodoTime;
	}

	public void setPlanTodoTime(String planTodoTime) {
		this.planTodoTime = planTodoTime;
	}

	public void setFollowUpFormName(String followUpFormName) {
		this.followUpFormName = followUpFormName;
	}

	public String getPlanTemplateName() {
		return planTemplateName;
	}

	public void setPlanTemplateName(String planTemplateName) {
		this.planTemplateName = planTemplateName;
	}
}
