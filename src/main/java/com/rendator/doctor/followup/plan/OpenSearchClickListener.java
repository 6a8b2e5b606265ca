/*
 * Opens the search screen for send history and passes the history screen's current search type
 * under the searchType extra.
 */
package com.rendator.doctor.followup.plan;

import android.content.Intent;
import android.view.View;

class OpenSearchClickListener implements View.OnClickListener {
    final FollowUpFormSendHistoryActivity activity;

    OpenSearchClickListener(FollowUpFormSendHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchFollowUpSendHistoryActivity.class);
        intent.putExtra("searchType", activity.searchType);
        activity.startActivity(intent);
    }
}
