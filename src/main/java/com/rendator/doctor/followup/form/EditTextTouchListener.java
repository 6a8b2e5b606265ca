/*
 * Touch listener that makes the item editor's name field show its cursor once a touch ends.
 */
package com.rendator.doctor.followup.form;

import android.view.MotionEvent;
import android.view.View;

class EditTextTouchListener implements View.OnTouchListener {

    final AddFormItemActivity activity;
    
    EditTextTouchListener(AddFormItemActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            activity.nameEdit.setCursorVisible(true);
            break;
        default:
            break;
        }
        // Returning false leaves the event unconsumed, so the field's own touch handling, such as
        // focusing and placing the cursor, still runs.
        return false;
    }
}
