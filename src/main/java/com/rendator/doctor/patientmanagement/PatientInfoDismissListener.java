/*
 * Click handler that only closes PatientInfoActivity's invite dialog, without sending anything.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

class PatientInfoDismissListener implements View.OnClickListener {
    final PatientInfoActivity activity;

    PatientInfoDismissListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inviteDialog.dismiss();
    }
}
