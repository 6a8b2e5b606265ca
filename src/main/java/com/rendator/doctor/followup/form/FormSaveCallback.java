/*
 * Handles the reply to saving a form. On success it stores the returned template on the activity,
 * reports RESULT_OK and closes the screen. On failure it only hides the progress dialog and leaves
 * the user on the screen.
 */
package com.rendator.doctor.followup.form;

import android.app.Activity;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 调用保存接口回调
 */
class FormSaveCallback extends ResponseCallback {
    private final AddFormActivity activity;

    FormSaveCallback(final AddFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.mfileUploadProgress.dismiss();
        // The reply object must be an ArchiveTemplate, otherwise this cast throws.
        activity.template = (ArchiveTemplate) obj;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String msg) {
        activity.mfileUploadProgress.dismiss();
    }
}
