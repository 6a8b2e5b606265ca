/*
 * Forwards every click on its view to the owning activity's openLongMessageDetail, ignoring which
 * view was clicked.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

class ApplyMessageClickListener implements View.OnClickListener {
    ApplyMessageClickListener(AcceptPatientActivity activity) {
        this.activity = activity;
    }

    final AcceptPatientActivity activity;

    @Override
    public void onClick(View v) {
        activity.openLongMessageDetail();
    }
}
