/*
 * Deletes the cycle open in the edit screen after a confirm dialog. The inner listener builds the
 * request from the session token and activity.templateId, shows the delete progress and hands the
 * reply to a new SaveCycleCallback.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.plantemplate.model.DeletePlanTemplateModel;

/**
 * 确认后删除这个随访周期，成功后关闭本页
 */
class DeleteCycleClickListener implements View.OnClickListener {
    final EditFollowUpCycleActivity activity;

    DeleteCycleClickListener(EditFollowUpCycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.confirm_delete), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeletePlanTemplateModel model = new DeletePlanTemplateModel();
                model.setUuidToken(MFileApplication.getInstance().getUuidToken());
                model.setTemplateId(activity.templateId);
                // The progress is shown before the call, so it is already up while the request is
                // in flight.
                activity.mfileDeleteProgress.show();
                // The reply goes through the same callback type used for saving, so a delete ends
                // the way a save does.
                activity.planApi.deletePlanPeriod(model, new SaveCycleCallback(activity));
            }
        });
    }
}
