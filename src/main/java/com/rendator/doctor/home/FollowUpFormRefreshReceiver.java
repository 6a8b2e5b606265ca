/*
 * Reloads the follow-up form list on every broadcast it receives, without checking the action;
 * which actions reach it depends on the filter it is registered with.
 */
package com.rendator.doctor.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FollowUpFormRefreshReceiver extends BroadcastReceiver {
    final FollowUpFormFragment followUpFragment;

    FollowUpFormRefreshReceiver(FollowUpFormFragment followUpFormFragment) {
        this.followUpFragment = followUpFormFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        followUpFragment.reloadData();
    }
}
