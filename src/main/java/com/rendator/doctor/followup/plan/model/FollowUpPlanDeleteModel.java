/*
 * Delete request for one plan. Uuid and token are written straight into the fields inherited from
 * UuidToken.
 */
package com.rendator.doctor.followup.plan.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 删除患者的复诊计划
 */
public class FollowUpPlanDeleteModel extends UuidToken {

	private long planId;

	/**
	 * Copies only uuid and token; planId stays 0 until setPlanId is called.
	 */
	public FollowUpPlanDeleteModel(UuidToken uuidToken) {
		this.uuid = uuidToken.getUuid();
		this.token = uuidToken.getToken();
	}

	public FollowUpPlanDeleteModel(String uuid, String token, long planId) {
		this.uuid = uuid;
		this.token = token;
		this.planId = planId;
	}

	public long getPlanId() {
		return planId;
	}

	public void setPlanId(long planId) {
		this.planId = planId;
	}
}
