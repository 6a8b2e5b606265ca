/*
 * Confirm button of AddOnePatientActivity's confirmation dialog, bound to one Patient when it is
 * created. A click closes confirmDialog first and then passes that patient to confirmApply.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

class PatientConfirmClickListener implements View.OnClickListener {

    final AddOnePatientActivity activity;
    private final Patient patient;

    public PatientConfirmClickListener(AddOnePatientActivity activity,
            Patient patient) {
        this.activity = activity;
        this.patient = patient;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.confirmApply(patient);
    }
}
