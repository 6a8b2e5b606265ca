/*
 * Any touch on the attached view hides the activity's comment input. Returning false leaves the
 * touch unconsumed, so the view still handles it.
 */
package com.rendator.doctor.archive.browse;

import android.view.MotionEvent;
import android.view.View;

class DismissInputOnTouchListener implements View.OnTouchListener {
    final BrowseRecordRemarkActivity activity;

    DismissInputOnTouchListener(BrowseRecordRemarkActivity browseRecordRemarkActivity) {
        this.activity = browseRecordRemarkActivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        this.activity.hideCommentInput();
        return false;
    }
}
