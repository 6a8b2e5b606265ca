/*
 * Handles a tap on one remark in a browse row. It records the row, then chooses between a plain
 * comment (the user's own remark) and a reply to the remark's author, and finally opens the
 * comment bar. Both choices are kept in shared fields of the adapter.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;

class BrowseRecordRemarkReplyClickListener implements View.OnClickListener {
    final ArchiveRecordAdapter adapter;
    private int position;
    private ArchiveRecordRemark remark;

    public BrowseRecordRemarkReplyClickListener(ArchiveRecordAdapter archiveRecordAdapter, ArchiveRecordRemark archiveRecordRemark, int position) {
        this.adapter = archiveRecordAdapter;
        this.remark = archiveRecordRemark;
        this.position = position;
    }

    public void onClick(View v) {
        // This runs for both branches, so the row is recorded even when the user taps their own
        // remark.
        this.adapter.selectedPosition = this.position;
        // For the user's own remark the hint is cleared and the reply flag reset. currentUserId and
        // currentToken keep earlier values.
        if (this.remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
            this.adapter.commentInput.setHint("");
            this.adapter.isLoading = false;
        } else {
            this.adapter.currentUserId = this.remark.getFromUserId();
            // currentToken receives the author's display name, not a token value.
            this.adapter.currentToken = this.remark.getFromUserName();
            // The hint reads as the reply label, then " : ", then the author's name.
            this.adapter.commentInput.setHint(new StringBuilder(String.valueOf(MFileApplication.getInstance().getString(R.string.archive_remark_reply))).append(" : ").append(this.remark.getFromUserName()).toString());
            this.adapter.isLoading = true;
        }
        // Unlike CaseHistoryReplyRemarkClickListener, no scroll to the row follows.
        this.adapter.showCommentInput();
    }
}
