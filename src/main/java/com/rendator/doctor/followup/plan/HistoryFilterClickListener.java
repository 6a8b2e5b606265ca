/*
 * Forwards a click to the send-history activity's filter menu, so the menu logic stays in the
 * activity.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;

class HistoryFilterClickListener implements View.OnClickListener {
    final FollowUpFormSendHistoryActivity activity;

    HistoryFilterClickListener(FollowUpFormSendHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFilterMenu();
    }
}
