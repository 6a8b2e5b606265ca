/*
 * Holds a template pull reply: the pull time as text and the pulled templates. Both are read-only
 * here and stay null until filled.
 */
package com.rendator.doctor.followup.plan.model;

import java.util.List;

/**
 * plan/template/pull的结果
 */
public class PullFollowUpPlanTemplatesResult {

	private String pullTime;
	private List<FollowUpPlanTemplatePullModel> planTemplateList;

	public String getPullTime() {
		return pullTime;
	}

	public List<FollowUpPlanTemplatePullModel> getPlanTemplateList() {
		return planTemplateList;
	}
}
