/*
 * Reloads the template list each time its broadcast arrives, by calling initData on the activity
 * it was built with.
 */
package com.rendator.doctor.followup.form;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FollowUpTemplateRefreshReceiver extends BroadcastReceiver {

    final FollowUpTemplateListActivity activity;

    FollowUpTemplateRefreshReceiver(FollowUpTemplateListActivity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.initData();
    }
}
