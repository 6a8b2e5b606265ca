/*
 * Clear-button handler that empties the search keyword input. Clearing fires the text watcher,
 * which hides the activity's clearView.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

class SearchPatientClearListener implements View.OnClickListener {
    final SearchPatientActivity activity;

    SearchPatientClearListener(SearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keywordInput.getText().clear();
    }
}
