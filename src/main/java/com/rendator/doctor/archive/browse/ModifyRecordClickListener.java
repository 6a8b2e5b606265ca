/*
 * Opens ModifyArchiveRecordActivity for a record. It passes the record's row id as recordId, its
 * template id under the key data, and a title.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

class ModifyRecordClickListener implements View.OnClickListener {
    final ArchiveRecordAdapter adapter;
    private final ArchiveRecord record;

    public ModifyRecordClickListener(ArchiveRecordAdapter archiveRecordAdapter, ArchiveRecord archiveRecord) {
        this.adapter = archiveRecordAdapter;
        this.record = archiveRecord;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, ModifyArchiveRecordActivity.class);
        intent.putExtra("recordId", this.record.getArchiveRecordRowId());
        intent.putExtra("data", this.record.getArchiveTemplateId());
        // The record's own name is preferred. When it is null or empty, the template name is used,
        // so an unnamed record shows its template's name.
        intent.putExtra("title", TextUtils.isEmpty(this.record.getArchiveRecordName()) ? this.record.getArchiveTemplateName() : this.record.getArchiveRecordName());
        this.adapter.activity.startActivity(intent);
    }
}
