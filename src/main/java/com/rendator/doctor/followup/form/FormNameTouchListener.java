/*
 * Makes the form name field's cursor visible when a touch on it ends. Returning false leaves the
 * event unconsumed, so the field still gets its normal touch handling.
 */
package com.rendator.doctor.followup.form;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class FormNameTouchListener implements OnTouchListener {
    private final AddFormActivity activity;

    FormNameTouchListener(final AddFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // 设置光标可见
                activity.nameEdit.setCursorVisible(true);
                break;
        }
        return false;
    }
}
