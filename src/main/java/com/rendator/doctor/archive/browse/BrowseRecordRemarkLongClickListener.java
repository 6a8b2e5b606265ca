/*
 * Long-pressing a remark stores its position and id in the adapter. It then shows an edit/delete
 * dialog whose delete choice runs RemarkDeleteMenuClickListener.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class BrowseRecordRemarkLongClickListener implements View.OnLongClickListener {
    final ArchiveRecordAdapter adapter;
    private final int position;
    private final long recordId;

    public BrowseRecordRemarkLongClickListener(ArchiveRecordAdapter archiveRecordAdapter, int position, long recordId) {
        this.adapter = archiveRecordAdapter;
        this.position = position;
        this.recordId = recordId;
    }

    public boolean onLongClick(View v) {
        this.adapter.remarkPosition = this.position;
        // The remark id is kept in the field named lastClickTime, where
        // RemarkDeleteMenuClickListener and RemarkDeleteCallback read it.
        this.adapter.lastClickTime = this.recordId;
        // The dialog is built once and only reshown afterwards, so the id has to be stored before
        // it appears.
        if (this.adapter.deleteDialog == null) {
            this.adapter.deleteDialog = DialogUtils.showClickableMessageDialog(this.adapter.activity, this.adapter.activity.getString(R.string.edit), this.adapter.activity.getString(R.string.delete), new RemarkDeleteMenuClickListener(this.adapter));
        } else {
            this.adapter.deleteDialog.show();
        }
        // Returning true consumes the long press.
        return true;
    }
}
