/*
 * Serves as both the delete dialog's button and the reply handler for deleting a solution
 * template. onClick closes the dialog and sends a delete request with the session token and the
 * template's id, passing itself as the callback. onSuccess reloads the list through
 * refreshTemplates. onFailure is not overridden, so failures get ResponseCallback's default
 * handling.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plantemplate.model.DeleteOwnOrSharePlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi;

/**
 * 点“删除”后删除该方案，成功后重新加载列表
 */
class DeleteDialogListener extends ResponseCallback implements View.OnClickListener {
    final SolutionPlanTemplateListActivity activity;
    private final PlanTemplateSummaryModel template;

    DeleteDialogListener(SolutionPlanTemplateListActivity activity, PlanTemplateSummaryModel template) {
        this.activity = activity;
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        if (activity.deleteDialog != null) {
            activity.deleteDialog.dismiss();
        }
        DeleteOwnOrSharePlanTemplateRequestModel request = new DeleteOwnOrSharePlanTemplateRequestModel();
        request.setUuidToken(MFileApplication.getInstance().getUuidToken());
        request.setPlanTemplateId(template.getTemplateId());
        // A new PlanTemplateApi bound to the activity is built for each tap.
        new PlanTemplateApi(activity).deleteOwnOrSharePlanTemplate(request, this);
    }

    @Override
    public void onSuccess(Object result) {
        activity.refreshTemplates();
    }
}
