/*
 * Click handler for the action bar navigation view that also sends the tap to the activity's
 * onActionBarBackClick.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

class ActionBarNavClickListener implements View.OnClickListener {
    final CustomActionBarActivity activity;

    ActionBarNavClickListener(CustomActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionBarBackClick();
    }
}
