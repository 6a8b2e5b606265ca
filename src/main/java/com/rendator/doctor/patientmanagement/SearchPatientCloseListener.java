/*
 * Close-button handler that finishes SearchPatientActivity, returning to the screen that launched
 * the search.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

class SearchPatientCloseListener implements View.OnClickListener {
    final SearchPatientActivity activity;

    SearchPatientCloseListener(SearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
