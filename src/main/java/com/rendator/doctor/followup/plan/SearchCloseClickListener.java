/*
 * Closes the search screen by finishing its activity.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final SearchFollowUpSendHistoryActivity activity;

    SearchCloseClickListener(SearchFollowUpSendHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
