/*
 * Cancels the template search: hides the soft keyboard, then finishes the search activity.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

/**
 * 取消搜索，关闭本页
 */
class CancelClickListener implements View.OnClickListener {
    final SearchExitPlanTemplateActivity activity;

    CancelClickListener(SearchExitPlanTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
