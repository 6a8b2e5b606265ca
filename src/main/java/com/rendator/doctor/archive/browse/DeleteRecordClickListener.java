/*
 * Starts deleting a record. On click it stores the row position in the adapter's pageSize field
 * and opens a dialog built from the record title and the delete label. The dialog's confirm goes
 * to DeleteRecordConfirmListener with this record's id.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class DeleteRecordClickListener implements View.OnClickListener {
    final SearchMoreRecordAdapter adapter;
    private final String title;
    private final long recordId;
    private final int position;

    public DeleteRecordClickListener(SearchMoreRecordAdapter adapter, int position, long recordId, String title) {
        this.adapter = adapter;
        this.position = position;
        this.recordId = recordId;
        this.title = title;
    }

    public void onClick(View v) {
        adapter.pageSize = position;
        adapter.deleteDialog = DialogUtils.showClickableMessageDialog(adapter.context, title,
                adapter.context.getString(R.string.delete), new DeleteRecordConfirmListener(adapter, recordId));
    }
}
