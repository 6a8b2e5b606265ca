/*
 * Hides the keyboard on any touch of the view it is attached to, then returns false so the touch
 * still goes on to normal handling such as scrolling and item clicks.
 */
package com.rendator.doctor.followup.plan;

import android.view.MotionEvent;
import android.view.View;

class SearchHistoryTouchListener implements View.OnTouchListener {
    final SearchFollowUpSendHistoryActivity activity;

    SearchHistoryTouchListener(SearchFollowUpSendHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.hideKeyboard();
        return false;
    }
}
