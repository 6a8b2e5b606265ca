package com.rendator.doctor.schedule.subactivity;

import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.callback.PatientCallback;

/**
 * Keeps the picked patient: its display name goes into the search field (the "result") and its
 * id becomes the "resultKey" returned on submit.
 */
class PatientSelectListener implements PatientCallback {
    final AddOnePatientActivity activity;

    PatientSelectListener(AddOnePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatient(Patient patient) {
        activity.selectedKey = patient.getPatientId();
        activity.keyword = patient.getDisplayName();
    }
}
