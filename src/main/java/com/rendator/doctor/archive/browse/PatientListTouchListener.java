/*
 * Collapses the activity's input layout on any touch while that layout is shown. It returns false
 * so the touched view still gets and handles the event.
 */
package com.rendator.doctor.archive.browse;

import android.view.MotionEvent;
import android.view.View;

class PatientListTouchListener implements View.OnTouchListener {
    final PatientArchiveRecordListActivity activity;

    PatientListTouchListener(PatientArchiveRecordListActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (activity.inputLayout.isShown()) {
            activity.hideInputLayout();
        }
        return false;
    }
}
