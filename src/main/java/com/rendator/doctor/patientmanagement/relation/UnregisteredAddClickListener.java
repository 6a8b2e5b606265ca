package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

import com.rendator.doctor.MFileApplication;

class UnregisteredAddClickListener implements View.OnClickListener {
    final UnregisteredPatientListActivity activity;

    UnregisteredAddClickListener(UnregisteredPatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Status 0 means the personal info is incomplete: it gets the prompt to fill it in. Any other
        // status goes on to add a patient.
        if (MFileApplication.getInstance().getPersonalModel().getStatus() == 0) {
            activity.showIncompleteInfoDialog();
        } else {
            activity.openAddPatient();
        }
    }
}
