/*
 * Clicking the edit control of a case history record asks the adapter to open its edit screen for
 * that record, with false as the second argument.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

class CaseHistoryModifyRecordClickListener implements View.OnClickListener {
    final CaseHistoryAdapter adapter;
    private final ArchiveRecord record;

    public CaseHistoryModifyRecordClickListener(CaseHistoryAdapter caseHistoryAdapter, ArchiveRecord archiveRecord) {
        this.adapter = caseHistoryAdapter;
        this.record = archiveRecord;
    }

    public void onClick(View v) {
        this.adapter.openEditActivity(this.record, false);
    }
}
