/*
 * Applies a successful remark deletion locally. When the server returns true, it removes the
 * remark whose id equals adapter.lastLoadTime from the record at adapter.pageIndex and refreshes
 * the list.
 */
package com.rendator.doctor.archive.browse;

import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class SearchMoreDeleteRemarkCallback extends ResponseCallback {
    final SearchMoreRecordAdapter adapter;
    SearchMoreDeleteRemarkCallback(SearchMoreRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object data) {
        boolean result = (Boolean) data;
        if (result) {
            ArchiveRecord record = adapter.getRecordAt(adapter.pageIndex);
            // The loop breaks right after removing, because continuing a for-each over a list
            // changed inside it could throw ConcurrentModificationException.
            for (ArchiveRecordRemark remark : record.getRemarks()) {
                if (remark.getRemarkId() == adapter.lastLoadTime) {
                    record.getRemarks().remove(remark);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
