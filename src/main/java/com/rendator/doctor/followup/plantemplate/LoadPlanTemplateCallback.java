/*
 * Fills the edit template screen from a load reply, and closes the loading progress on both
 * success and failure.
 */
package com.rendator.doctor.followup.plantemplate;

import com.google.gson.Gson;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplate;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItem;

/**
 * 把查到的模板填进编辑页；两种结果都关闭加载进度
 */
class LoadPlanTemplateCallback extends ResponseCallback {
	final EditPlanTemplateActivity activity;

	LoadPlanTemplateCallback(EditPlanTemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		// 查询结果按同样的JSON字段读成旧版的模板和时间点
		Gson gson = new Gson();
		PlanTemplate template = gson.fromJson(gson.toJson(data), PlanTemplate.class);
		activity.nameEdit.setText(template.getTemplateName());
		activity.descriptionEdit.setText(template.getDescription());
		// 缺少“与前一项的间隔”的时间点按前一项补齐
		PlanTemplateItem previous = null;
		// The loop reads getList() directly, so the reply must contain a list.
		for (PlanTemplateItem item : template.getList()) {
			// The first item gets null as its previous item, and each later item sees the one just
			// before it; a blank third item, for example, copies the second.
			item.fillBlankTimeAndUnitToPrevious(previous);
			previous = item;
		}
		activity.adapter.setItems(template.getList());
		activity.adapter.notifyDataSetChanged();
		activity.mfileLoadingProgress.dismiss();
	}

	@Override
	public void onFailure(String errorInfo) {
		super.onFailure(errorInfo);
		// The default failure handling runs first, then the progress closes.
		activity.mfileLoadingProgress.dismiss();
	}
}
