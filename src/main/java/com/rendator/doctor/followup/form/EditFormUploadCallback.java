/*
 * Ends the upload of the edited form. On success it closes the progress dialog and finishes
 * EditFormActivity with RESULT_OK. On failure it runs the base handling and closes the dialog,
 * leaving the screen open.
 */
package com.rendator.doctor.followup.form;

import android.app.Activity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class EditFormUploadCallback extends ResponseCallback {
    final EditFormActivity activity;

    EditFormUploadCallback(EditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object res) {
        activity.mfileUploadProgress.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String error) {
        super.onFailure(error);
        activity.mfileUploadProgress.dismiss();
    }
}
