/*
 * Clicking a remark in the case history list prepares the comment input for it. selectedPosition
 * is set to the item. If the remark is the current user's own, the input leaves reply mode.
 * Otherwise it enters reply mode with the author's id and name. Finally the input is shown and the
 * list scrolls to the item.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;

class CaseHistoryReplyRemarkClickListener implements View.OnClickListener {
    final CaseHistoryAdapter adapter;
    private final ArchiveRecordRemark remark;
    private final int position;

    public CaseHistoryReplyRemarkClickListener(CaseHistoryAdapter caseHistoryAdapter, ArchiveRecordRemark archiveRecordRemark, int position) {
        this.adapter = caseHistoryAdapter;
        this.remark = archiveRecordRemark;
        this.position = position;
    }

    public void onClick(View v) {
        this.adapter.selectedPosition = this.position;
        // Clicking your own remark clears the hint and reply mode. replyToUserId and
        // replyToUserName keep whatever an earlier click left.
        if (this.remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
            this.adapter.commentInput.setHint("");
            this.adapter.replyMode = false;
        } else {
            this.adapter.replyToUserId = this.remark.getFromUserId();
            this.adapter.replyToUserName = this.remark.getFromUserName();
            // For an author named X, the hint becomes the archive_remark_reply text followed by "
            // : X".
            this.adapter.commentInput.setHint(new StringBuilder(String.valueOf(MFileApplication.getInstance().getString(R.string.archive_remark_reply))).append(" : ").append(this.remark.getFromUserName()).toString());
            this.adapter.replyMode = true;
        }
        this.adapter.showCommentInput();
        this.adapter.scrollToItem(this.position);
    }
}
