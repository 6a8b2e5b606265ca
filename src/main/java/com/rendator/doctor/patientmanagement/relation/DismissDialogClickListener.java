/*
 * Closes the add-patient activity's confirmation dialog; PatientSelectListener uses it as the
 * dialog's dismissing button.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final AddOnePatientActivity activity;

    DismissDialogClickListener(AddOnePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
