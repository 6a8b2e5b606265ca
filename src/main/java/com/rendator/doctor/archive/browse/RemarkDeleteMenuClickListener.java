package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.DeleteRemarkRequestModel;

class RemarkDeleteMenuClickListener implements View.OnClickListener {
    final ArchiveRecordAdapter adapter;

    RemarkDeleteMenuClickListener(ArchiveRecordAdapter archiveRecordAdapter) {
        this.adapter = archiveRecordAdapter;
    }

    public void onClick(View v) {
        // Dismissed but kept, so BrowseRecordRemarkLongClickListener can show it again.
        if (this.adapter.deleteDialog != null) {
            this.adapter.deleteDialog.dismiss();
        }
        DeleteRemarkRequestModel model = new DeleteRemarkRequestModel();
        model.setUuid(MFileApplication.getInstance().getUuidToken().getUuid());
        model.setToken(MFileApplication.getInstance().getUuidToken().getToken());
        // lastClickTime holds the id that BrowseRecordRemarkLongClickListener stored. It is read at click
        // time because the dialog is reused.
        model.setRemarkId(this.adapter.lastClickTime);
        this.adapter.archiveHelper.deleteRemark(model, new RemarkDeleteCallback(this.adapter));
    }
}
