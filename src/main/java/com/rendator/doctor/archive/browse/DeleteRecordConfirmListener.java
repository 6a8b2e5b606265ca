/*
 * Finishes a record deletion once the user confirms. It dismisses the dialog, removes the row at
 * the position saved in adapter.pageSize and passes the date header on if needed. It then redraws
 * the list and asks the loader to delete the record by id.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

class DeleteRecordConfirmListener implements View.OnClickListener {
    final SearchMoreRecordAdapter adapter;
    private final long recordId;

    public DeleteRecordConfirmListener(SearchMoreRecordAdapter adapter, long recordId) {
        this.adapter = adapter;
        this.recordId = recordId;
    }

    public void onClick(View v) {
        adapter.deleteDialog.dismiss();
        ArchiveRecord record = adapter.getRecords().remove(adapter.pageSize);
        // the removed record showed the date header; hand it to the next record of the same day
        if (record.isNeedDisplayTime()) {
            // Removing the last row leaves no next record, so the handover is skipped; for
            // example, removing index 4 of 5 rows leaves size 4 and the check fails.
            if (adapter.pageSize < adapter.getRecords().size()) {
                ArchiveRecord next = adapter.getRecords().get(adapter.pageSize);
                if (record.isSameDay(next)) {
                    next.setNeedDisplayTime(true);
                }
            }
        }
        adapter.layoutCache.clear();
        adapter.notifyDataSetChanged();
        adapter.loader.deleteRecord(recordId);
        adapter.deleteDialog = null;
    }
}
