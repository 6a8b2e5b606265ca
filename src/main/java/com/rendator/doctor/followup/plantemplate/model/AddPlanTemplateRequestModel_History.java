/*
 * Request body for creating a follow-up solution template: the constructor sets the inherited uuid
 * and token and the final name, description and item list, and stores that list by reference, not
 * as a copy.
 */
package com.rendator.doctor.followup.plantemplate.model;

import com.rendator.doctor.common.model.UuidToken;

import java.util.List;

/**
 * 新建随访方案
 */
public class AddPlanTemplateRequestModel_History extends UuidToken {

	private final String templateName;
	private final String description;
	private final List<PlanSolutionTemplateItem> list;

	public AddPlanTemplateRequestModel_History(String uuid, String token, String templateName,
			String description, List<PlanSolutionTemplateItem> list) {
		this.uuid = uuid;
		this.token = token;
		this.templateName = templateName;
		this.description = description;
		this.list = list;
	}
}
