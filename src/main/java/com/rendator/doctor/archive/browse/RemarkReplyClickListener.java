package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;

class RemarkReplyClickListener implements View.OnClickListener
{

    public RemarkReplyClickListener(PatientInfoArchiveAdapter owner, ArchiveRecordRemark remark, int position)
    {
        this.owner = owner;
        this.remark = remark;
        this.position = position;
    }

    /**
     * Remembers the tapped row, then opens the comment input and scrolls to it.
     */
    public void onClick(View v)
    {
        owner.selectedPosition = position;

        // A remark from someone else sets the reply target, reply mode and a "reply : name" hint.
        // One's own remark blanks the hint and ends reply mode; toUserId keeps its earlier value.
        if (!remark.getFromUserId().equals(MFileApplication.getInstance().getUuidToken().getUuid()))
        {
            owner.commentInput.setHint(new StringBuilder(
                String.valueOf(MFileApplication.getInstance().getString(R.string.archive_remark_reply)))
                .append(" : ").append(remark.getFromUserName()).toString());
            owner.toUserId = remark.getFromUserId();
            owner.toUserName = remark.getFromUserName();
            owner.replyMode = true;
        }
        else
        {
            owner.commentInput.setHint("");
            owner.replyMode = false;
        }
        owner.showCommentInput();
        owner.scrollToItem(position);
    }

    final PatientInfoArchiveAdapter owner;
    private final ArchiveRecordRemark remark;
    private final int position;
}
