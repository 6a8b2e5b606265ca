/*
 * Handles a tap on the attention button by first disabling further taps. It then browses the
 * patient's info if the activity reports a real patient, or asks the activity to follow the
 * patient otherwise.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

class AttentionToggleListener implements View.OnClickListener {
    private final Patient patient;
    final AttentionPatientInfoActivity activity;

    public AttentionToggleListener(AttentionPatientInfoActivity activity, Patient patient) {
        this.activity = activity;
        this.patient = patient;
    }

    @Override
    public void onClick(View v) {
        activity.attentionButton.setClickable(false);
        if (activity.isRealPatient(patient)) {
            activity.browsePatientInfo(patient);
        } else {
            activity.attentionPatient(patient);
        }
    }
}
