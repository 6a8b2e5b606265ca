package com.rendator.doctor.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Repaints the doctor-friends badge of the "mine" tab when friend requests or messages change.
 */
class MoreInfoRefreshReceiver extends BroadcastReceiver {
    final MoreInfoFragment fragment;

    MoreInfoRefreshReceiver(MoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.updateDoctorFriendsBadge();
    }
}
