/*
 * Retry click handler that hides the activity's query failure view and calls initData to load the
 * screen's data again.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

class QueryRetryClickListener implements View.OnClickListener {
    final CustomActionBarActivity activity;
    QueryRetryClickListener(CustomActionBarActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.queryFailureRefresh.setVisibility(View.GONE);
        activity.initData();
    }
}
