/*
 * Query for a patient's plan, carrying uuid, token and a patientId fixed when the object is
 * constructed.
 */
package com.rendator.doctor.followup.plan.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 按患者查询其复诊计划
 */
public class FollowUpPlanFindByIdModel extends UuidToken {

	private final String patientId;

	public FollowUpPlanFindByIdModel(String uuid, String token, String patientId) {
		this.uuid = uuid;
		this.token = token;
		this.patientId = patientId;
	}
}
