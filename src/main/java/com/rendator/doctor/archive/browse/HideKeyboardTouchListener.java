/*
 * Hides the soft keyboard through the activity whenever its view is touched, returning false so
 * the touch is not consumed and normal handling continues.
 */
package com.rendator.doctor.archive.browse;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final SearchRecordListActivity activity;
    HideKeyboardTouchListener(SearchRecordListActivity activity) {
        this.activity = activity;
    }
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
