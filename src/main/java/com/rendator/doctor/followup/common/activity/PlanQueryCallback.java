/*
 * Handles the template query result: it replaces the contents of the activity's summaryList,
 * refreshes the adapter, shows the list and closes the loading dialog.
 */
package com.rendator.doctor.followup.common.activity;

import android.view.View;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;

import java.util.List;

/**
 * 显示查到的计划模板；两种结果都关闭加载框
 */
class PlanQueryCallback extends ResponseCallback {
	final FollowUpPlanTimeSelect activity;

	PlanQueryCallback(FollowUpPlanTimeSelect activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		// The list is cleared in place rather than replaced because the adapter reads this same
		// list object.
		activity.summaryList.clear();
		activity.summaryList.addAll((List<PlanTemplateSummaryModel>) result);
		activity.adapter.notifyDataSetChanged();
		activity.getListView().setVisibility(View.VISIBLE);
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(String errorInfo) {
		// The base failure handling runs first, and the dialog closes after it.
		super.onFailure(errorInfo);
		activity.loadingDialog.dismiss();
	}
}
