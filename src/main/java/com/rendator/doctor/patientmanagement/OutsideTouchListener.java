/*
 * Closes the comment input when it is showing. Returning false leaves the touch unconsumed, so the
 * touched view still handles it normally.
 */
package com.rendator.doctor.patientmanagement;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final PatientInfoActivity activity;

    OutsideTouchListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.commentInputLayout.isShown()) {
            activity.hideCommentInput();
        }
        return false;
    }
}
