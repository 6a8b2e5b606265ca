/*
 * Clicking a case history record's delete control stores its position as the adapter's lastIndex.
 * It then shows a dialog titled with the given title, whose delete choice runs
 * ConfirmArchiveRecordDeleteListener for the record id.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class ShowRecordDeleteDialogListener implements View.OnClickListener {
    final CaseHistoryAdapter adapter;
    private final int position;
    private final long recordId;
    private final String title;

    public ShowRecordDeleteDialogListener(CaseHistoryAdapter caseHistoryAdapter, int position, long recordId, String title) {
        this.adapter = caseHistoryAdapter;
        this.position = position;
        this.recordId = recordId;
        this.title = title;
    }

    public void onClick(View v) {
        this.adapter.lastIndex = this.position;
        // A new dialog is built on each click and kept in confirmDialog so
        // ConfirmArchiveRecordDeleteListener can dismiss it.
        this.adapter.confirmDialog = DialogUtils.showClickableMessageDialog(this.adapter.activity, this.title, this.adapter.activity.getString(R.string.delete), new ConfirmArchiveRecordDeleteListener(this.adapter, this.recordId));
    }
}
