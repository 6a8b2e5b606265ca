/*
 * Opens the editor for the record bound at construction when its row is clicked, passing false as
 * openRecordEditor's second argument.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

class RecordDetailClickListener implements View.OnClickListener {
    final SearchMoreRecordAdapter adapter;
    private final ArchiveRecord record;

    public RecordDetailClickListener(SearchMoreRecordAdapter adapter, ArchiveRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    public void onClick(View v) {
        adapter.openRecordEditor(record, false);
    }
}
