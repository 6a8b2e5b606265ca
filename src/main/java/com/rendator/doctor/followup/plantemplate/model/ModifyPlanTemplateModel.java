/*
 * Request body for editing a plan template, with the inherited uuid and token, a template id, a
 * name, a description, a type code and an item list. The list is typed List<?>, so the constructor
 * stores a PlanTemplateItem list while setList accepts any element type. The constructor does not
 * set planTemplateType, so it stays 0 unless setPlanTemplateType is called.
 */
package com.rendator.doctor.followup.plantemplate.model;

import com.rendator.doctor.common.model.UuidToken;

import java.util.List;

/**
 * 修改计划模板；list为空时只改名称和描述
 */
public class ModifyPlanTemplateModel extends UuidToken {

	private int templateId;
	private String templateName;
	private String description;
	private int planTemplateType;
	private List<?> list;

	public ModifyPlanTemplateModel() {
	}

	public ModifyPlanTemplateModel(String uuid, String token, String templateName, String description,
			int templateId, List<PlanTemplateItem> list) {
		this.uuid = uuid;
		this.token = token;
		this.templateName = templateName;
		this.description = description;
		this.templateId = templateId;
		this.list = list;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPlanTemplateType(int planTemplateType) {
		this.planTemplateType = planTemplateType;
	}

	public void setList(List<?> list) {
		this.list = list;
	}
}
