/*
 * On a long press of a remark, it stores the row position in adapter.pageSize and the remark id,
 * passed here as recordId, in adapter.lastLoadTime. It then shows the edit/delete dialog, whose
 * delete goes to SearchMoreDeleteRemarkClickListener.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class SearchMoreRemarkLongClickListener implements View.OnLongClickListener {
    final SearchMoreRecordAdapter adapter;
    private final int position;
    private final long recordId;

    public SearchMoreRemarkLongClickListener(SearchMoreRecordAdapter adapter, int position, long recordId) {
        this.adapter = adapter;
        this.position = position;
        this.recordId = recordId;
    }

    public boolean onLongClick(View v) {
        adapter.pageSize = position;
        adapter.lastLoadTime = recordId;
        // The dialog is built once and shown again later. Its delete listener reads lastLoadTime
        // only when clicked, so a reused dialog still targets the remark just pressed.
        if (adapter.editDialog == null) {
            adapter.editDialog = DialogUtils.showClickableMessageDialog(adapter.context,
                    adapter.context.getString(R.string.edit),
                    adapter.context.getString(R.string.delete),
                    new SearchMoreDeleteRemarkClickListener(adapter));
        } else {
            adapter.editDialog.show();
        }
        return true;
    }
}
