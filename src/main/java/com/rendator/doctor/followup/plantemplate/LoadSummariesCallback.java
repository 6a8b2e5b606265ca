/*
 * Shows the loaded cycle template summaries on the list screen. It replaces the contents of
 * templates with the reply, makes the list visible and redraws it. Either outcome dismisses the
 * loading progress.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;

import java.util.List;

/**
 * 显示查到的随访周期模板；两种结果都关闭加载进度
 */
class LoadSummariesCallback extends ResponseCallback {
    final PlanTemplateListActivity activity;

    LoadSummariesCallback(PlanTemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        activity.templates.clear();
        // The list is refilled in place, so the click and delete listeners that index
        // activity.templates by position see the new data.
        activity.templates.addAll((List<PlanTemplateSummaryModel>) result);
        activity.listView.setVisibility(View.VISIBLE);
        activity.templateAdapter.notifyDataSetChanged();
        activity.mfileLoadingProgress.dismiss();
    }

    @Override
    public void onFailure(String errorInfo) {
        super.onFailure(errorInfo);
        activity.mfileLoadingProgress.dismiss();
    }
}
