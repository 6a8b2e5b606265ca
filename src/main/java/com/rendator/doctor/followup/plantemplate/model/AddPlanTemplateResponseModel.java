package com.rendator.doctor.followup.plantemplate.model;

import java.util.List;

/**
 * 新建计划模板的结果：模板id和各时间点的id（按itemIndex对应）
 */
public class AddPlanTemplateResponseModel {

	private long templateId;
	private String updateTime;
	private List<AddTemplateItemResponseModel> itemList;

	public long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(long templateId) {
		this.templateId = templateId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public List<AddTemplateItemResponseModel> getItemList() {
		return itemList;
	}

	public void setItemList(List<AddTemplateItemResponseModel> itemList) {
		this.itemList = itemList;
	}
}
