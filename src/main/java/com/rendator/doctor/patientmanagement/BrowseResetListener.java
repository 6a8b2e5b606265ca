package com.rendator.doctor.patientmanagement;

import android.view.View;

/**
 * Starts a reload and refresh, then closes the popup window.
 */
class BrowseResetListener implements View.OnClickListener {
    final BrowsePatientActivity activity;

    BrowseResetListener(BrowsePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openChat();
        activity.popupWindow.dismiss();
    }
}
