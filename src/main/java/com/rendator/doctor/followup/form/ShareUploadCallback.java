/*
 * Handles the reply to the step-three share request. Success hides the progress dialog, reports
 * RESULT_OK and closes the screen. Failure runs the base handling and hides the progress dialog,
 * leaving the user on the screen.
 */
package com.rendator.doctor.followup.form;

import android.app.Activity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 接口response回调类
 */
class ShareUploadCallback extends ResponseCallback {
    private final ShareFormToFriendsStep3Activity activity;

    ShareUploadCallback(final ShareFormToFriendsStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.mfileUploadProgress.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        activity.mfileUploadProgress.dismiss();
    }
}
