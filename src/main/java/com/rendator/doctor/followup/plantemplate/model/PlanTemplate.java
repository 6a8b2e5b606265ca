/*
 * Holds one plan template: its name, description, numeric id and the ordered list of
 * PlanTemplateItem steps, with plain getters and setters and no checks on any value.
 */
package com.rendator.doctor.followup.plantemplate.model;

import java.util.List;

public class PlanTemplate {
	
	public static final String SEPERATOR_BEFORE_ADDITIONAL_INFO_AFTER_REPLACED = "___";

	// 模板名称
	private String templateName;

	// 模板描述
	private String description;

	// 模板ID
	private int templateId;

	// 模板内容
	private List<PlanTemplateItem> list;

	/**
	 * The list is stored by reference, so later changes to the caller's list show through getList,
	 * and the reverse holds too.
	 */
	public PlanTemplate(String templateName, String description,
			int templateId, List<PlanTemplateItem> list) {
		this.templateName = templateName;
		this.description = description;
		this.templateId = templateId;
		this.list = list;
	}

	public String getDescription() {
		return description;
	}

	public List<PlanTemplateItem> getList() {
		return list;
	}

	public int getTemplateId() {
		return templateId;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setList(List<PlanTemplateItem> list) {
		this.list = list;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
}
