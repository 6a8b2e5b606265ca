/*
 * Response callback for the edit screen's upload. Success dismisses the upload progress and closes
 * the activity without setting a result, unlike FinishOnSuccessCallback. Failure only dismisses
 * the progress and leaves the screen open.
 */
package com.rendator.doctor.followup.plantemplate;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class UploadResultCallback extends ResponseCallback
{
    final EditSolutionPlanTemplateActivity activity;

    UploadResultCallback(EditSolutionPlanTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data)
    {
        activity.mfileUploadProgress.dismiss();
        activity.finish();
    }

    @Override
    public void onFailure(String error)
    {
        activity.mfileUploadProgress.dismiss();
    }
}
