/*
 * Success sets RESULT_OK and finishes the browse activity. Failure is silently ignored and the
 * screen stays open.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class BrowsePatientTodoResultCallback extends ResponseCallback {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoResultCallback(BrowsePatientTodoActivity activity) {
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
