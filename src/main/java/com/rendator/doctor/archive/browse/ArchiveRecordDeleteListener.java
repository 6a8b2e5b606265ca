/*
 * Deletes one record from the adapter's list. The edit dialog is closed, the row at remarkPosition
 * is removed locally, cached image layouts are dropped and the list is redrawn. Only then is
 * deleteRecord sent through archiveHelper, and editDialog is cleared.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

class ArchiveRecordDeleteListener implements View.OnClickListener {
    final ArchiveRecordAdapter adapter;
    private final long recordId;

    public ArchiveRecordDeleteListener(ArchiveRecordAdapter archiveRecordAdapter, long recordId) {
        this.adapter = archiveRecordAdapter;
        this.recordId = recordId;
    }

    public void onClick(View v) {
        this.adapter.editDialog.dismiss();
        this.adapter.records.remove(this.adapter.remarkPosition);
        this.adapter.imageLayoutCache.clear();
        this.adapter.notifyDataSetChanged();
        this.adapter.archiveHelper.deleteRecord(this.recordId);
        this.adapter.editDialog = null;
    }
}
