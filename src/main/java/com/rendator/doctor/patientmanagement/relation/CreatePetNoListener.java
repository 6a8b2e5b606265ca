/*
 * Confirm-dialog button that sets sendSmsFlag to 0, then closes the dialog and submits the
 * patient, so submitPatient already sees the flag.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

class CreatePetNoListener implements View.OnClickListener {

    CreatePetNoListener(CreatePetPatientActivity activity) {
        this.activity = activity;
    }

    final CreatePetPatientActivity activity;

    @Override
    public void onClick(View v) {
        activity.sendSmsFlag = 0;
        activity.confirmDialog.dismiss();
        activity.submitPatient();
    }
}
