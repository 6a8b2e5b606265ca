/*
 * Hides the keyboard as soon as the list is touched, so it stops covering rows.
 */
package com.rendator.doctor.common.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SingleSelectWithInputCommitTouchListener implements
        View.OnTouchListener {
    final SingleSelectWithInputCommitAct activity;

    SingleSelectWithInputCommitTouchListener(SingleSelectWithInputCommitAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is hidden through the focused view's window token, so with nothing focused
        // it is left as is.
        View focus = activity.getWindow().getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles taps.
        return false;
    }
}
