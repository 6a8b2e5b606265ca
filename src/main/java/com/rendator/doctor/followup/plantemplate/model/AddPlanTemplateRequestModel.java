package com.rendator.doctor.followup.plantemplate.model;

import com.rendator.doctor.common.model.UuidToken;

import java.util.List;

/**
 * 新建随访周期（时间段模板）
 */
public class AddPlanTemplateRequestModel extends UuidToken {

	private String templateName;
	private String description;
	private int systemOwnedFlag;
	private List<PlanPeriodTemplateItem> list;

	public AddPlanTemplateRequestModel() {
	}

	public AddPlanTemplateRequestModel(String uuid, String token, String templateName, String description,
			List<PlanPeriodTemplateItem> list) {
		this.uuid = uuid;
		this.token = token;
		this.templateName = templateName;
		this.description = description;
		this.list = list;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getSystemOwnedFlag() {
		return systemOwnedFlag;
	}

	public List<PlanPeriodTemplateItem> getList() {
		return list;
	}

	public void setList(List<PlanPeriodTemplateItem> list) {
		this.list = list;
	}
}
