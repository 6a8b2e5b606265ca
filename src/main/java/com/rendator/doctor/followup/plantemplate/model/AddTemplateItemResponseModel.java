/*
 * Read-only pair that matches an item's itemIndex to the server-assigned templateDetailId, which
 * may be null.
 */
package com.rendator.doctor.followup.plantemplate.model;

/**
 * 新建计划模板结果中的一个时间点
 */
public class AddTemplateItemResponseModel {

	private int itemIndex;
	private Long templateDetailId;

	public int getItemIndex() {
		return itemIndex;
	}

	public Long getTemplateDetailId() {
		return templateDetailId;
	}
}
