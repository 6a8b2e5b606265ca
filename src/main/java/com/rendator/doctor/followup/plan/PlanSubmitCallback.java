/*
 * Ends the submit request by dismissing the upload progress indicator on both paths. Success
 * closes the editor; failure leaves it open after the base class handles the error message.
 */
package com.rendator.doctor.followup.plan;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class PlanSubmitCallback extends ResponseCallback {
    final EditFollowUpPlanActivity activity;

    PlanSubmitCallback(EditFollowUpPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.mfileUploadProgress.dismiss();
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        super.onFailure(errorMessage);
        activity.mfileUploadProgress.dismiss();
    }
}
