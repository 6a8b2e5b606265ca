package com.rendator.doctor.followup.plantemplate.model;

import java.util.List;

/**
 * 随访方案：querybyid的结果
 */
public class PlanSolutionTemplate {

	private int templateId;
	private String templateName;
	private String description;
	private int planTemplateType;
	private List<PlanSolutionTemplateItem> list;

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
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

	public int getPlanTemplateType() {
		return planTemplateType;
	}

	public void setPlanTemplateType(int planTemplateType) {
		this.planTemplateType = planTemplateType;
	}

	public List<PlanSolutionTemplateItem> getList() {
		return list;
	}

	public void setList(List<PlanSolutionTemplateItem> list) {
		this.list = list;
	}
}
