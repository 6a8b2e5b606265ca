package com.rendator.doctor.common.activity;

import android.view.View;

/**
 * The left arrow of the custom title bar closes the screen, as the home item does.
 */
class LeftIconClickListener implements View.OnClickListener {
    final CustomActionBarListActivity activity;

    LeftIconClickListener(CustomActionBarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
