/*
 * Makes the name field's cursor visible when a touch on the listened view ends. It returns false
 * so the touch still reaches the view's own handling.
 */
package com.rendator.doctor.followup.form;

import android.view.MotionEvent;
import android.view.View;

class EditFormTouchListener implements View.OnTouchListener {
    final EditFormActivity activity;

    EditFormTouchListener(EditFormActivity editFormActivity) {
        activity = editFormActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                activity.nameEdit.setCursorVisible(true);
        }
        return false;
    }
}
