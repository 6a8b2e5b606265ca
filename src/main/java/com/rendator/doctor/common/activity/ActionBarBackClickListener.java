/*
 * Click handler that passes a tap on the action bar back view to the owning activity's
 * onActionBarBackClick.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

/**
 * 返回按钮监听事件
 */
class ActionBarBackClickListener implements View.OnClickListener {
    final CustomActionBarActivity activity;
    ActionBarBackClickListener(CustomActionBarActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onActionBarBackClick();
    }
}
