package com.rendator.doctor.followup.plan.model;

/**
 * plan/querybypatientid的结果：患者当前的计划；adjustPlanTemplateNameReferDelFlag为要显示的模板名
 */
public class QueryPlanResponseModel {

	private Long planId;
	private Long planTemplateId;
	private String baseDate;
	private String comments;
	private String adjustPlanTemplateNameReferDelFlag;

	public Long getPlanId() {
		return planId;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getAdjustPlanTemplateNameReferDelFlag() {
		return adjustPlanTemplateNameReferDelFlag;
	}

	public void setAdjustPlanTemplateNameReferDelFlag(String adjustPlanTemplateNameReferDelFlag) {
		this.adjustPlanTemplateNameReferDelFlag = adjustPlanTemplateNameReferDelFlag;
	}
}
