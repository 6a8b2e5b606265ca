/*
 * Response to creating a template, exposed only through getters: the new template id, an update
 * time string and one AddTemplateItemResponseModel per created time point.
 */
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

	public String getUpdateTime() {
		return updateTime;
	}

	public List<AddTemplateItemResponseModel> getItemList() {
		return itemList;
	}
}
