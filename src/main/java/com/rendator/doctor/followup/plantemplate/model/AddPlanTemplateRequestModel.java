/*
 * Request body for creating a follow-up period template, with the uuid and token inherited from
 * UuidToken, a name, a description, an owner flag and the list of time points. The five-argument
 * constructor takes the older PlanTemplateItem list and converts it by a Gson round trip, so each
 * field whose JSON name also exists in PlanPeriodTemplateItem is carried over and the other fields
 * keep their defaults.
 */
package com.rendator.doctor.followup.plantemplate.model;

import com.google.gson.Gson;
import com.rendator.doctor.common.model.UuidToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新建随访周期（时间段模板）
 */
public class AddPlanTemplateRequestModel extends UuidToken {

	private String templateName;
	private String description;
	/**
	 * No setter exists and neither constructor assigns this flag, so it stays 0 unless
	 * deserialization fills it.
	 */
	private int systemOwnedFlag;
	private List<PlanPeriodTemplateItem> list;

	public AddPlanTemplateRequestModel() {
	}

	/**
	 * 旧版模板页的时间点按同样的JSON字段转为PlanPeriodTemplateItem，保存到本地时要用
	 */
	public AddPlanTemplateRequestModel(String uuid, String token, String templateName, String description,
			List<PlanTemplateItem> items) {
		this.uuid = uuid;
		this.token = token;
		this.templateName = templateName;
		this.description = description;
		Gson gson = new Gson();
		// Wrapping the Arrays.asList result in an ArrayList gives a list that can grow, since
		// Arrays.asList alone is fixed-size.
		this.list = new ArrayList<PlanPeriodTemplateItem>(Arrays.asList(
				gson.fromJson(gson.toJson(items), PlanPeriodTemplateItem[].class)));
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

	public int getSystemOwnedFlag() {
		return systemOwnedFlag;
	}

	public List<PlanPeriodTemplateItem> getList() {
		return list;
	}

	public void setList(List<PlanPeriodTemplateItem> list) {
		this.list = list;
	}
}
