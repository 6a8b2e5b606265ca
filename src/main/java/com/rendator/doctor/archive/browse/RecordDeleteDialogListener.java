/*
 * Clicking a record's delete control stores its position as the adapter's remarkPosition. It then
 * shows a dialog titled with the given title, whose delete choice runs ArchiveRecordDeleteListener
 * for the record id.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class RecordDeleteDialogListener implements View.OnClickListener {
    final ArchiveRecordAdapter adapter;
    private final int position;
    private final long recordId;
    private final String title;

    public RecordDeleteDialogListener(ArchiveRecordAdapter archiveRecordAdapter, int position, long recordId, String title) {
        this.adapter = archiveRecordAdapter;
        this.position = position;
        this.recordId = recordId;
        this.title = title;
    }

    public void onClick(View v) {
        this.adapter.remarkPosition = this.position;
        // A new dialog is built on each click and kept in editDialog so
        // ArchiveRecordDeleteListener can dismiss it.
        this.adapter.editDialog = DialogUtils.showClickableMessageDialog(this.adapter.activity, this.title, this.adapter.activity.getString(R.string.delete), new ArchiveRecordDeleteListener(this.adapter, this.recordId));
    }
}
