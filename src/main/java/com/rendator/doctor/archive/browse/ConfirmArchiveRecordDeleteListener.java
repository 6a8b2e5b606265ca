/*
 * Confirms deletion of a record from the case history list. The confirm dialog closes, the record
 * at lastIndex is removed and its date header is handed on if needed. Then the layout cache is
 * cleared, the list is redrawn, and remarkService deletes the record by id.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

class ConfirmArchiveRecordDeleteListener implements View.OnClickListener {
    final CaseHistoryAdapter adapter;
    private final long recordId;

    public ConfirmArchiveRecordDeleteListener(CaseHistoryAdapter caseHistoryAdapter, long recordId) {
        this.adapter = caseHistoryAdapter;
        this.recordId = recordId;
    }

    public void onClick(View v) {
        this.adapter.confirmDialog.dismiss();
        ArchiveRecord record = this.adapter.records.remove(this.adapter.lastIndex);
        // The following record of the same day takes over the date header of the removed one
        if (record.isNeedDisplayTime() && this.adapter.lastIndex < this.adapter.records.size()) {
            ArchiveRecord nextRecord = this.adapter.getRecord(this.adapter.lastIndex);
            if (record.isSameDay(nextRecord)) {
                nextRecord.setNeedDisplayTime(true);
            }
        }
        this.adapter.layoutCache.clear();
        this.adapter.notifyDataSetChanged();
        this.adapter.remarkService.deleteRecord(this.recordId);
        this.adapter.confirmDialog = null;
    }
}
