/*
 * Response callback whose success and failure handlers both do nothing, so a request sent with it
 * gives the user no feedback either way.
 */
package com.rendator.doctor.patientmanagement;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class EmptySendCallback extends ResponseCallback {
    final PatientInfoActivity activity;

    EmptySendCallback(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(String message) {
    }
}
