/*
 * Touch listener for the patient list that closes the soft keyboard, using the focused view's
 * window token, when the list is touched while some view holds focus.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardOnTouchListener implements View.OnTouchListener {
    final AddPatientsToGroupActivity activity;

    HideKeyboardOnTouchListener(AddPatientsToGroupActivity addPatientsToGroupActivity) {
        this.activity = addPatientsToGroupActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View focus = activity.getWindow().getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 2);
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and receives item
        // clicks.
        return false;
    }
}
