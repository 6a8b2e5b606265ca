/*
 * OK button of the list screen's delete dialog for one cycle. It closes the dialog, builds a
 * delete request from the session token and the template id at the stored position, and sends it
 * through requestHelper with the activity's resultCallback.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.followup.plantemplate.model.DeletePlanTemplateModel;

/**
 * 点“删除”后删除该随访周期，结果交给activity.resultCallback
 */
class DeleteConfirmListener implements View.OnClickListener {
    final PlanTemplateListActivity activity;
    private final int position;

    DeleteConfirmListener(PlanTemplateListActivity activity, int position) {
        this.activity = activity;
        // The position is fixed when the dialog is built; if templates changes before the tap, a
        // different cycle's id is sent.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity.deleteDialog != null) {
            activity.deleteDialog.dismiss();
        }
        DeletePlanTemplateModel model = new DeletePlanTemplateModel();
        model.setUuidToken(MFileApplication.getInstance().getUuidToken());
        model.setTemplateId(activity.templates.get(position).getTemplateId());
        activity.requestHelper.deletePlanPeriod(model, activity.resultCallback);
    }
}
