/*
 * Sends the delete request for the plan being edited, then swaps the confirmation dialog for a
 * delete progress indicator. The request's outcome goes to the activity's delete callback, which
 * dismisses that indicator on both success and failure.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.followup.plan.api.FollowUpPlanApi;
import com.rendator.doctor.followup.plan.model.FollowUpPlanDeleteModel;

class ConfirmDeletePlanListener implements View.OnClickListener {
    final DeletePlanClickListener deleteListener;

    ConfirmDeletePlanListener(DeletePlanClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View view) {
        // The session uuid and token travel with the plan id in the request model.
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        FollowUpPlanDeleteModel model = new FollowUpPlanDeleteModel(
                uuidToken.getUuid(),
                uuidToken.getToken(),
                deleteListener.activity.plan.getPlanId().intValue());
        FollowUpPlanApi api = new FollowUpPlanApi(deleteListener.activity);
        api.deletePlan(model, deleteListener.activity.deleteCallback);

        if (deleteListener.activity.deleteDialog != null) {
            deleteListener.activity.deleteDialog.dismiss();
        }

        // This is shown only after the request has been started, so it covers the wait for the
        // callback.
        deleteListener.activity.mfileDeleteProgress.show();
    }
}
