/*
 * Handles clicks on the mode control. It starts taking a photo only when the activity's current
 * tab is 0, and ignores the click on every other tab.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

class ModeClickListener implements View.OnClickListener {
    final PatientInfoActivity activity;

    ModeClickListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.currentTab) {
            case 0:
                activity.takePhoto();
                break;
        }
    }
}
