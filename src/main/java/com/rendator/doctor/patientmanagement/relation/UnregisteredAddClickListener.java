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
        // Adding a patient is allowed only when the personal model's status is 0. Any other status
        // shows the audit tip instead.
        if (MFileApplication.getInstance().getPersonalModel().getStatus() == 0) {
            activity.openAddPatient();
        } else {
            activity.setupLoadingAndRefresh();
        }
    }
}
