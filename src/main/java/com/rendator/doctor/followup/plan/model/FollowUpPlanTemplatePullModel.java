/*
 * Plan template as received from a sync, with its co-owners and period items held as lists. With
 * no setters and no constructor, its fields can be filled only by field-level mapping such as
 * Gson, which the app uses elsewhere. Fields left unset stay null for objects and lists and 0 for
 * numbers.
 */
package com.rendator.doctor.followup.plan.model;

import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateCoowner;
import java.util.List;

/**
 * 同步下来的计划模板，带分享对象和时间点
 */
public class FollowUpPlanTemplatePullModel {

	private long templateId;
	private String templateName;
	private String description;
	private String autoComments;
	private String creatorId;
	private String updateTime;
	private int delFlag;
	private int planTemplateType;
	private int systemOwnedFlag;
	private int todoType;
	/**
	 * Nothing here gives these lists a default, so callers must handle null.
	 */
	private List<PlanTemplateCoowner> coownerList;
	private List<PlanPeriodTemplateItem> itemList;

	public long getTemplateId() {
		return templateId;
	}

	public String getTemplateName() {
		return templateName;
	}

	public String getDescription() {
		return description;
	}

	public String getAutoComments() {
		return autoComments;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getDelFlag() {
		return delFlag;
	}

	public int getPlanTemplateType() {
		return planTemplateType;
	}

	public int getSystemOwnedFlag() {
		return systemOwnedFlag;
	}

	public int getTodoType() {
		return todoType;
	}

	public List<PlanTemplateCoowner> getCoownerList() {
		return coownerList;
	}

	public List<PlanPeriodTemplateItem> getItemList() {
		return itemList;
	}
}
