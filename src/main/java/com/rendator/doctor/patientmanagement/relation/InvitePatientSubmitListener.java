/*
 * Confirm button listener whose only action is to run the invite activity's validator. It sends
 * nothing itself.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

/**
 * 确认
 */
class InvitePatientSubmitListener implements View.OnClickListener {
    InvitePatientSubmitListener(InvitePatientActivity activity) {
        this.activity = activity;
    }

    final InvitePatientActivity activity;

    @Override
    public void onClick(View v) {
        activity.validator.validate();
    }
}
