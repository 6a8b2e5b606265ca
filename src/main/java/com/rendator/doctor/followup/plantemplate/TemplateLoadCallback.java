/*
 * Fills the browse page from a loaded solution template and locks it against editing. The loading
 * progress closes whether the load succeeds or fails.
 */
package com.rendator.doctor.followup.plantemplate;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplate;

/**
 * 把查到的方案显示为只读；两种结果都关闭加载进度
 */
class TemplateLoadCallback extends ResponseCallback {
    final BrowsePlanTemplateActivity activity;

    TemplateLoadCallback(BrowsePlanTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast without a check, so the request must deliver a PlanSolutionTemplate.
        PlanSolutionTemplate template = (PlanSolutionTemplate) result;
        activity.nameInput.setText(template.getTemplateName());
        activity.descInput.setText(template.getDescription());
        // The description is made not focusable so it cannot be edited, and the adapter is
        // switched to read-only before its items are set and redrawn.
        activity.descInput.setFocusable(false);
        activity.adapter.setEditable(false);
        activity.adapter.setItems(template.getList());
        activity.adapter.notifyDataSetChanged();
        activity.mfileLoadingProgress.dismiss();
    }

    @Override
    public void onFailure(String errorInfo) {
        super.onFailure(errorInfo);
        activity.mfileLoadingProgress.dismiss();
    }
}
