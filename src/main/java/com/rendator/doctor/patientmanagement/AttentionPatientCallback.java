/*
 * Finishes loading a followed patient for AttentionPatientInfoActivity. Both outcomes dismiss the
 * loading progress; on success the response is wrapped in a Patient and passed to showPatient.
 */
package com.rendator.doctor.patientmanagement;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.relation.model.AttentionPatientResponseModel;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

class AttentionPatientCallback extends ResponseCallback {
    final AttentionPatientInfoActivity activity;

    AttentionPatientCallback(AttentionPatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.mfileLoadingProgress.dismiss();
        // The cast assumes the request yields this model type; any other type would throw
        // ClassCastException here.
        AttentionPatientResponseModel response = (AttentionPatientResponseModel) object;
        Patient patient = new Patient(response);
        activity.showPatient(patient);
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.mfileLoadingProgress.dismiss();
    }
}
