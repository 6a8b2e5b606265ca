/*
 * Holds a plan pull reply: the pull time as text and the pulled plans. Both are read-only here.
 */
package com.rendator.doctor.followup.plan.model;

import java.util.List;

/**
 * plan/pull的结果
 */
public class PullFollowUpPlansResult {

	private String pullTime;
	private List<FollowUpPlanModel> planList;

	public String getPullTime() {
		return pullTime;
	}

	public List<FollowUpPlanModel> getPlanList() {
		return planList;
	}
}
