/*
 * Receives the result of loading the shared record list. On success, the result is cast to a List
 * and passed to showRecords. The loading progress is dismissed on success and on failure.
 */
package com.rendator.doctor.archive.browse;

import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.List;

class RecordListLoadCallback extends ResponseCallback {
    final BrowseSharedRecordListActivity activity;

    RecordListLoadCallback(BrowseSharedRecordListActivity browseSharedRecordListActivity) {
        this.activity = browseSharedRecordListActivity;
    }

    public void onSuccess(Object result) {
        this.activity.showRecords((List) result);
        this.activity.mfileLoadingProgress.dismiss();
    }

    public void onFailure(String error) {
        this.activity.mfileLoadingProgress.dismiss();
    }
}
