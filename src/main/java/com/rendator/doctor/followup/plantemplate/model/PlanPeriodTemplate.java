/*
 * Serializable holder for one period template and its time points. The fixed serialVersionUID
 * keeps serialized copies readable while the fields stay compatible. This class provides no setter
 * for description or list, so those two fields can only be filled by deserialization or
 * reflection.
 */
package com.rendator.doctor.followup.plantemplate.model;

import java.io.Serializable;
import java.util.List;

/**
 * 随访周期（时间段模板）：querybyid的结果和本地PLAN_TEMPLATE的一条，带其时间点
 */
public class PlanPeriodTemplate implements Serializable {

	private static final long serialVersionUID = 102224530L;

	private int templateId;
	private String templateName;
	private String description;
	private List<PlanPeriodTemplateItem> list;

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

	public List<PlanPeriodTemplateItem> getList() {
		return list;
	}
}
