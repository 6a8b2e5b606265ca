/*
 * Refreshes the committed follow-up form list each time its broadcast arrives, by calling the
 * activity's refreshItems.
 */
package com.rendator.doctor.followup.form;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HaveCommitedReceiver extends BroadcastReceiver {

    final HaveCommitedFollowUpFormListActivity activity;

    HaveCommitedReceiver(HaveCommitedFollowUpFormListActivity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshItems();
    }
}
