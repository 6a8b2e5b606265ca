/*
 * Request body naming one plan template by id, together with the inherited uuid and token; the id
 * is 0 until setPlanTemplateId is called.
 */
package com.rendator.doctor.followup.plantemplate.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 删除自己的方案，或退出别人分享给我的方案
 */
public class DeleteOwnOrSharePlanTemplateRequestModel extends UuidToken {

	private long planTemplateId;

	public long getPlanTemplateId() {
		return planTemplateId;
	}

	public void setPlanTemplateId(long planTemplateId) {
		this.planTemplateId = planTemplateId;
	}
}
