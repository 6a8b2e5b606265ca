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
	private List<PlanTemplateCoowner> coownerList;
	private List<PlanPeriodTemplateItem> itemList;

	public long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(long templateId) {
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

	public String getAutoComments() {
		return autoComments;
	}

	public void setAutoComments(String autoComments) {
		this.autoComments = autoComments;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}

	public int getPlanTemplateType() {
		return planTemplateType;
	}

	public void setPlanTemplateType(int planTemplateType) {
		this.planTemplateType = planTemplateType;
	}

	public int getSystemOwnedFlag() {
		return systemOwnedFlag;
	}

	public void setSystemOwnedFlag(int systemOwnedFlag) {
		this.systemOwnedFlag = systemOwnedFlag;
	}

	public int getTodoType() {
		return todoType;
	}

	public void setTodoType(int todoType) {
		this.todoType = todoType;
	}

	public List<PlanTemplateCoowner> getCoownerList() {
		return coownerList;
	}

	public void setCoownerList(List<PlanTemplateCoowner> coownerList) {
		this.coownerList = coownerList;
	}

	public List<PlanPeriodTemplateItem> getItemList() {
		return itemList;
	}

	public void setItemList(List<PlanPeriodTemplateItem> itemList) {
		this.itemList = itemList;
	}
}
