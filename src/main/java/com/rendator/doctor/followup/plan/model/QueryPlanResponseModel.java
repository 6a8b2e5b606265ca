/*
 * Read-only reply to a per-patient plan query, with the current plan and template ids, base date,
 * comments and the template name to display. The ids are boxed Longs, so an absent value reads
 * null rather than 0.
 */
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

	public Long getPlanTemplateId() {
		return planTemplateId;
	}

	public String getBaseDate() {
		return baseDate;
	}

	public String getComments() {
		return comments;
	}

	public String getAdjustPlanTemplateNameReferDelFlag() {
		return adjustPlanTemplateNameReferDelFlag;
	}
}
