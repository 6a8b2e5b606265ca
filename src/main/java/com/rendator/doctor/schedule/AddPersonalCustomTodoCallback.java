/*
 * Finishes a personal to-do save on the activity. Either way the upload progress dialog is hidden
 * first. Success returns RESULT_OK and closes the screen, and failure shows the server's message
 * in a short toast.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;
import android.widget.Toast;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class AddPersonalCustomTodoCallback extends ResponseCallback {
    final AddPersonalCustomTodoActivity activity;

    AddPersonalCustomTodoCallback(AddPersonalCustomTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.mfileUploadProgress.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.mfileUploadProgress.dismiss();
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
