/*
 * Handles the delete request's result. Both paths dismiss the delete progress indicator. Success
 * also returns RESULT_OK and closes the editor, while failure leaves the screen open after the
 * base class handles the error.
 */
package com.rendator.doctor.followup.plan;

import android.app.Activity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class DeletePlanCallback extends ResponseCallback {
    final EditFollowUpPlanActivity activity;

    DeletePlanCallback(EditFollowUpPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.mfileDeleteProgress.dismiss();
        // RESULT_OK tells the calling screen the plan was deleted.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String errorInfo) {
        super.onFailure(errorInfo);
        activity.mfileDeleteProgress.dismiss();
    }
}
