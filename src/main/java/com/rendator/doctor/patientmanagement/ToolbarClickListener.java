/*
 * Dispatches toolbar clicks by view id: search opens search, back finishes the activity and more
 * toggles the more menu. Any other id is ignored.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

import com.rendator.doctor.R;

class ToolbarClickListener implements View.OnClickListener {
    final PatientInfoActivity activity;

    ToolbarClickListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                activity.openSearch();
                break;
            case R.id.back:
                // finish() closes this screen and returns to the one beneath it in the back stack.
                activity.finish();
                break;
            case R.id.more:
                activity.toggleMoreMenu();
                break;
        }
    }
}
