/*
 * Finds the window token through the activity's current focus. With flags 0 the keyboard hide is
 * not limited to a keyboard that was opened implicitly.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard when the contact list is touched; the touch still reaches the list.
 */
class ContactorTouchListener implements View.OnTouchListener {
    final InvitePatientActivity activity;

    ContactorTouchListener(InvitePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View focused = activity.getCurrentFocus();
        // With no focused view there is no token, so nothing is hidden.
        if (focused != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        // False lets scrolling and item clicks carry on.
        return false;
    }
}
