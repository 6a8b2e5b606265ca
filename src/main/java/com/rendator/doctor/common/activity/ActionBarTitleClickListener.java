/*
 * Click handler for the action bar title view that treats a tap on the title as a back press
 * through onActionBarBackClick.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

class ActionBarTitleClickListener implements View.OnClickListener {
    final CustomActionBarActivity activity;
    ActionBarTitleClickListener(CustomActionBarActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionBarBackClick();
    }
}
