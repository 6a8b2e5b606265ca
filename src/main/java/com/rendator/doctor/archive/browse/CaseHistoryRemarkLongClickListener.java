/*
 * Long-pressing a remark in the case history list stores its position and id as the adapter's
 * lastIndex and lastRecordId. It then shows an edit/delete prompt whose delete choice runs
 * RemarkDeleteClickListener.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class CaseHistoryRemarkLongClickListener implements View.OnLongClickListener {
    final CaseHistoryAdapter adapter;
    private final int position;
    private final long recordId;

    public CaseHistoryRemarkLongClickListener(CaseHistoryAdapter caseHistoryAdapter, int position, long recordId) {
        this.adapter = caseHistoryAdapter;
        this.position = position;
        this.recordId = recordId;
    }

    public boolean onLongClick(View v) {
        this.adapter.lastIndex = this.position;
        this.adapter.lastRecordId = this.recordId;
        // The prompt is created once and reused. Its listener reads lastIndex and lastRecordId
        // when clicked, so both must be set before it is shown.
        if (this.adapter.promptDialog == null) {
            this.adapter.promptDialog = DialogUtils.showClickableMessageDialog(this.adapter.activity, this.adapter.activity.getString(R.string.edit), this.adapter.activity.getString(R.string.delete), new RemarkDeleteClickListener(this.adapter));
        } else {
            this.adapter.promptDialog.show();
        }
        return true;
    }
}
