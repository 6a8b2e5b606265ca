/*
 * Reloads the patient list once the server confirms a delete; failures are left to the base
 * ResponseCallback's handling.
 */
package com.rendator.doctor.home;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class PatientDeleteCallback extends ResponseCallback {
    final PatientListFragment fragment;

    PatientDeleteCallback(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object content) {
        fragment.refreshPatients();
    }
}
