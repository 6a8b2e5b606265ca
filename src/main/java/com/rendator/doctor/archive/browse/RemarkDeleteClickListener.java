/*
 * Deletes the remark that was long-pressed in the case history list. It sends the user's uuid and
 * token and the remark id to remarkService, and ArchiveRemarkDeleteCallback updates the list when
 * the answer arrives.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.DeleteRemarkRequestModel;

class RemarkDeleteClickListener implements View.OnClickListener {
    final CaseHistoryAdapter adapter;

    RemarkDeleteClickListener(CaseHistoryAdapter caseHistoryAdapter) {
        this.adapter = caseHistoryAdapter;
    }

    public void onClick(View v) {
        // The dialog is only dismissed, not cleared, so CaseHistoryRemarkLongClickListener can show it
        // again.
        if (this.adapter.promptDialog != null) {
            this.adapter.promptDialog.dismiss();
        }
        DeleteRemarkRequestModel model = new DeleteRemarkRequestModel();
        model.setUuid(MFileApplication.getInstance().getUuidToken().getUuid());
        model.setToken(MFileApplication.getInstance().getUuidToken().getToken());
        // lastRecordId holds the id stored by CaseHistoryRemarkLongClickListener. It is read at
        // click time because the prompt is shared by every remark.
        model.setRemarkId(this.adapter.lastRecordId);
        this.adapter.remarkService.deleteRemark(model, new ArchiveRemarkDeleteCallback(this.adapter));
    }
}
