/*
 * Hides the soft keyboard on any touch of the bound view. It returns false so the touch still goes
 * on to the view's normal handling.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final AddOnePatientActivity activity;

    HideKeyboardTouchListener(AddOnePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
