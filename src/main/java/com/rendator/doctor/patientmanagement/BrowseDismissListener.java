/*
 * Click handler that closes the activity's register dialog and then calls its doNothing method,
 * with no other action.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

class BrowseDismissListener implements View.OnClickListener {
    final BrowsePatientActivity activity;

    BrowseDismissListener(BrowsePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.registerDialog.dismiss();
        activity.doNothing();
    }
}
