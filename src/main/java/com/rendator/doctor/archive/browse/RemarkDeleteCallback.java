/*
 * Handles the answer to a remark delete started from the record list. On a true result it takes
 * the record at the adapter's remarkPosition, removes the first remark whose id equals
 * lastClickTime, and refreshes. False results and failures change nothing.
 */
package com.rendator.doctor.archive.browse;

import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class RemarkDeleteCallback extends ResponseCallback {
    final ArchiveRecordAdapter adapter;

    RemarkDeleteCallback(ArchiveRecordAdapter archiveRecordAdapter) {
        this.adapter = archiveRecordAdapter;
    }

    public void onSuccess(Object result) {
        if (((Boolean) result).booleanValue()) {
            ArchiveRecord record = this.adapter.getRecord(this.adapter.remarkPosition);
            for (ArchiveRecordRemark archiveRecordRemark : record.getRemarks()) {
                if (archiveRecordRemark.getRemarkId() == this.adapter.lastClickTime) {
                    // Returning right after the removal stops the for-each iterator from stepping
                    // over the changed list, which would throw ConcurrentModificationException.
                    record.getRemarks().remove(archiveRecordRemark);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public void onFailure(String error) {
    }
}
