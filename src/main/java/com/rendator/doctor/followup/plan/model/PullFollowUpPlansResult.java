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

	public void setPullTime(String pullTime) {
		this.pullTime = pullTime;
	}

	public List<FollowUpPlanModel> getPlanList() {
		return planList;
	}

	public void setPlanList(List<FollowUpPlanModel> planList) {
		this.planList = planList;
	}
}
