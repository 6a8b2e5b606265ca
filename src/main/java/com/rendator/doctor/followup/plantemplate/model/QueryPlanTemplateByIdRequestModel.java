/*
 * Request body asking for one plan template by id; the constructor sets the inherited uuid and
 * token and the id, which has no getter.
 */
package com.rendator.doctor.followup.plantemplate.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 按id查询一个计划模板
 */
public class QueryPlanTemplateByIdRequestModel extends UuidToken {

	private long templateId;

	public QueryPlanTemplateByIdRequestModel(String uuid, String token, long templateId) {
		this.uuid = uuid;
		this.token = token;
		this.templateId = templateId;
	}
}
