/*
 * Click handler for the action bar home view that, like the back handler, calls the activity's
 * onActionBarBackClick.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

class ActionBarHomeClickListener implements View.OnClickListener {
    final CustomActionBarActivity activity;
    ActionBarHomeClickListener(CustomActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionBarBackClick();
    }
}
