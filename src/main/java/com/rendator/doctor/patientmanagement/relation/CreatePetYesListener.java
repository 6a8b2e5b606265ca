/*
 * Counterpart of CreatePetNoListener: closes the confirm dialog, sets sendSmsFlag to 1, and then
 * submits the patient, so submitPatient reads the flag as 1.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

class CreatePetYesListener implements View.OnClickListener {
    CreatePetYesListener(CreatePetPatientActivity activity) {
        this.activity = activity;
    }

    final CreatePetPatientActivity activity;

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.sendSmsFlag = 1;
        activity.submitPatient();
    }
}
