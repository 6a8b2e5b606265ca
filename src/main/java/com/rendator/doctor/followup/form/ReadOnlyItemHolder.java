/*
 * Caches the number, name and value views of one read-only row, which ArchiveRecordItemAdapter
 * stores as the view's tag.
 */
package com.rendator.doctor.followup.form;

import android.widget.TextView;

class ReadOnlyItemHolder {
    final ArchiveRecordItemAdapter adapter;
    TextView number;
    TextView displayName;
    TextView value;

    ReadOnlyItemHolder(ArchiveRecordItemAdapter adapter) {
        this.adapter = adapter;
    }
}
