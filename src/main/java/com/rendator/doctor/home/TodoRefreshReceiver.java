package com.rendator.doctor.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the calendar marks and the day pages when the todos change.
 */
class TodoRefreshReceiver extends BroadcastReceiver {
    final TodoFragment fragment;

    TodoRefreshReceiver(TodoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshAllPages();
    }
}
