/*
 * Forwards a click to the send-history activity's title menu. The listener keeps no state of its
 * own.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;

class HistoryTitleClickListener implements View.OnClickListener {
    final FollowUpFormSendHistoryActivity activity;

    HistoryTitleClickListener(FollowUpFormSendHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTitleMenu();
    }
}
