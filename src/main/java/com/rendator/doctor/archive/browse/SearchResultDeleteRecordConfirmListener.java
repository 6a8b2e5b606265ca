/*
 * Confirms a record deletion: the row at deletePosition is removed locally, then the controller
 * deletes it by id.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

class SearchResultDeleteRecordConfirmListener implements View.OnClickListener {

    final SearchResultAdapter adapter;

    private final long recordId;

    public SearchResultDeleteRecordConfirmListener(SearchResultAdapter adapter,long recordId) {
        this.adapter = adapter;
        this.recordId = recordId;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteDialog.dismiss();
        ArchiveRecord record = adapter.records.remove(adapter.deletePosition);
        // If the removed row showed its day's time, the next row, now at the same index, takes
        // over when it is on the same day.
        if (record.isNeedDisplayTime()) {
            if (adapter.deletePosition < adapter.records.size()) {
                ArchiveRecord nextRecord = adapter.getRecord(adapter.deletePosition);
                if (record.isSameDay(nextRecord)) {
                    nextRecord.setNeedDisplayTime(true);
                }
            }
        }
        // Image grids are cached by position, and positions just shifted.
        adapter.layoutCache.clear();
        adapter.notifyDataSetChanged();
        adapter.remarkService.deleteRecord(recordId);
        adapter.deleteDialog = null;
    }

}
