package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

/**
 * Opens the long message detail on the accept screen.
 */
class AcceptPatientClickListener3 implements View.OnClickListener {
    AcceptPatientClickListener3(AcceptPatientActivity activity) {
        this.activity = activity;
    }

    final AcceptPatientActivity activity;

    @Override
    public void onClick(View v) {
        activity.openLongMessageDetail();
    }
}
