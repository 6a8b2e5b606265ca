/*
 * Read-only holder for a follow-up solution template: the name, description and item list have
 * getters, while templateId and planTemplateType have none in this class.
 */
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

	public String getTemplateName() {
		return templateName;
	}

	public String getDescription() {
		return description;
	}

	public List<PlanSolutionTemplateItem> getList() {
		return list;
	}
}
