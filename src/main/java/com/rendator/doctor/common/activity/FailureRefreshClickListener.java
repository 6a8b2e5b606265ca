/*
 * Forwards a click on whichever view it is set on to the list activity's onFailureRefresh, which
 * decides how to reload.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

class FailureRefreshClickListener implements View.OnClickListener {
    final CustomActionBarListActivity activity;

    FailureRefreshClickListener(CustomActionBarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFailureRefresh();
    }
}
