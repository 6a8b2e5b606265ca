/*
 * Retries loading templates after a failure: it hides the retry view first, then calls initData
 * again.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final FollowUpTemplateListActivity activity;

    RetryClickListener(FollowUpTemplateListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.queryFailureRefresh.setVisibility(View.GONE);
        activity.initData();
    }
}
