/*
 * Prepares and shows the comment input for replying to a remark on this row's record, after
 * setting adapter.pageIndex. When the remark's author is not the current user, it stores the
 * author's id and name on the adapter, shows a reply hint with the name and sets replyPending.
 * RemarkSubmitListener uses replyPending to address the request.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;

class ReplyRemarkClickListener implements View.OnClickListener {
    final SearchMoreRecordAdapter adapter;
    private ArchiveRecordRemark remark;
    private int position;

    public ReplyRemarkClickListener(SearchMoreRecordAdapter adapter, ArchiveRecordRemark remark, int position) {
        this.adapter = adapter;
        this.remark = remark;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.pageIndex = position;
        // replying to someone else's remark addresses the reply to its author
        if (!remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid())) {
            adapter.sortKey = remark.getFromUserId();
            adapter.filterText = remark.getFromUserName();
            adapter.commentInput.setHint(MFileApplication.getInstance()
                    .getString(R.string.archive_remark_reply) + " : " + remark.getFromUserName());
            adapter.replyPending = true;
        } else {
            // Tapping one's own remark starts a plain comment, so any earlier pending reply is
            // dropped and the hint cleared.
            adapter.replyPending = false;
            adapter.commentInput.setHint("");
        }
        adapter.showReplyInput();

    }
}
