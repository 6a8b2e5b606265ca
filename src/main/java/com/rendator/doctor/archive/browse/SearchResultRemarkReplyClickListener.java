/*
 * When a remark is tapped, sets up the shared comment input on SearchResultAdapter. A remark from
 * another user becomes the reply target: its sender's ID and name are stored and the name is shown
 * in the hint. Tapping one's own remark clears the hint and the target flag. Both cases then show
 * the input and scroll to the row.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;

class SearchResultRemarkReplyClickListener implements View.OnClickListener {
	public SearchResultRemarkReplyClickListener(
        SearchResultAdapter adapter,
        final ArchiveRecordRemark archiveRemark,
        final int position) {
		this.adapter = adapter;
		this.remark = archiveRemark;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		// Stored before the branch, so both cases tie the coming comment to this row.
		adapter.commentPosition = position;
        // equals is called on the remark's sender ID, so that ID must be non-null; the current
        // user is identified by the app's uuid.
        if (!remark.getFromUserId().equals(
                MFileApplication.getInstance().getUuidToken().getUuid())) {
        	adapter.replyToUserId = remark.getFromUserId();
        	adapter.replyToUserName = remark.getFromUserName();
        	adapter.commentInput.setHint(MFileApplication.getInstance().getString(R.string.archive_remark_reply) 
                    + " : " + remark.getFromUserName());
            adapter.hasReplyTarget = true;
        } else {
        	// This branch clears hasReplyTarget; replyToUserId and replyToUserName keep their values.
        	adapter.commentInput.setHint("");
        	adapter.hasReplyTarget = false;
        }
        adapter.showCommentInput();
        adapter.scrollToRecord(position);
	}

	final SearchResultAdapter adapter;
	private final ArchiveRecordRemark remark;
	private final int position;
}
