package com.rendator.doctor.archive.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On a record refresh broadcast, searches again from the first page into a new adapter, so changed or deleted records are not kept.
 */
class RecordRefreshReceiver extends BroadcastReceiver {
    final SearchMoreActivity activity;

    RecordRefreshReceiver(SearchMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.currentPage = 0;
        activity.startNewResultList();
        activity.searchRecords();
    }
}
