/*
 * Empties the search field in place by clearing its editable text instead of setting a new string.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final SearchFollowUpSendHistoryActivity activity;

    ClearSearchClickListener(SearchFollowUpSendHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchInput.getText().clear();
    }
}
