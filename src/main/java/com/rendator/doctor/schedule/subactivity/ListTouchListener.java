/*
 * Hides the keyboard on the patient search screen. On any touch on the list, the first down
 * included, a focused view's window has its soft input hidden.
 */
package com.rendator.doctor.schedule.subactivity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard when the patient list is touched; the touch still reaches the list.
 */
class ListTouchListener implements View.OnTouchListener {
    final AddOnePatientActivity activity;

    ListTouchListener(AddOnePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View focused = activity.getCurrentFocus();
        // Any action type triggers the hide. With no focused view there is no window token to
        // pass, so nothing is done.
        if (focused != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }
}
