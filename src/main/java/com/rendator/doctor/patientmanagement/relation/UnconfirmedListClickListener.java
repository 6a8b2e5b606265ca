package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

/**
 * Forwards any click to the activity's handleButtonClick, so one instance can serve several
 * buttons.
 */
class UnconfirmedListClickListener implements View.OnClickListener {
    final UnconfirmedPatientListActivity activity;

    UnconfirmedListClickListener(UnconfirmedPatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnToMainPage();
    }
}
