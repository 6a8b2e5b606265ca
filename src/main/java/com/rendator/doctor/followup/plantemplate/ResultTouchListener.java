/*
 * Hides the soft keyboard as soon as the search result list is touched.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸结果列表时收起键盘
 */
class ResultTouchListener implements View.OnTouchListener {
    final SearchExitPlanTemplateActivity activity;

    ResultTouchListener(SearchExitPlanTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        // Returning false leaves the touch unconsumed, so the list still scrolls and takes item
        // clicks after the keyboard closes.
        return false;
    }
}
