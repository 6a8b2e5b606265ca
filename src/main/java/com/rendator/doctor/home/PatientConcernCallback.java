/*
 * Handles the outcome of a request to follow or stop following a patient: success reloads the
 * patient list so the changed flag shows, and failure is ignored.
 */
package com.rendator.doctor.home;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class PatientConcernCallback extends ResponseCallback {
    final PatientListFragment fragment;

    PatientConcernCallback(PatientListFragment patientListFragment) {
        this.fragment = patientListFragment;
    }

    @Override
    public void onSuccess(Object content) {
        fragment.refreshPatients();
    }

    @Override
    public void onFailure(String content) {
        return;
    }
}
