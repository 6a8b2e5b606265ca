/*
 * On success, reports RESULT_OK to the caller and closes the browse screen. Failure is ignored:
 * the screen stays open and no message is shown.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class BrowsePatientTodoFinishCallback extends ResponseCallback {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoFinishCallback(BrowsePatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
