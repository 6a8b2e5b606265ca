/*
 * On any touch of its view, calls showResults(true) on the search activity and returns false, so
 * the touch still reaches the view's normal handling.
 */
package com.rendator.doctor.archive.browse;

import android.view.MotionEvent;
import android.view.View;

class CollapseSearchTouchListener implements View.OnTouchListener {
    final SearchRecordListActivity activity;
    CollapseSearchTouchListener(SearchRecordListActivity activity) {
        this.activity = activity;
    }
    public boolean onTouch(View v, MotionEvent event) {
        activity.showResults(true);
        return false;
    }
}
