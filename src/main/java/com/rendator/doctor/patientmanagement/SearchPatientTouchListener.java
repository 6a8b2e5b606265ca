/*
 * Hides the soft keyboard on any touch of the view and returns false, so the touch still reaches
 * the view's normal handling.
 */
package com.rendator.doctor.patientmanagement;

import android.view.MotionEvent;
import android.view.View;

class SearchPatientTouchListener implements View.OnTouchListener {
    final SearchPatientActivity activity;

    SearchPatientTouchListener(SearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
