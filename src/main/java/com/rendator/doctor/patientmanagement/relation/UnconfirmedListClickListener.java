/*
 * Delegates the click to the list activity's returnToMainPage and ignores the clicked view, so
 * this listener can be bound to any view.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

/**
 * Returns to the main page.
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
