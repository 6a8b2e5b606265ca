package com.rendator.doctor.archive.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On a record refresh broadcast, runs the current search again; its results replace the shown ones.
 */
class SearchRecordRefreshReceiver extends BroadcastReceiver {
    final SearchRecordListActivity activity;

    SearchRecordRefreshReceiver(SearchRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!android.text.TextUtils.isEmpty(activity.keywords)) {
            activity.searchRecords();
        }
    }
}
