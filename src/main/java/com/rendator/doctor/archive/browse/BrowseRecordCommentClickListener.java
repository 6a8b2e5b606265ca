/*
 * Handles a tap on one row's comment control: it stores that row's position as the owner's
 * selected position, clears the comment hint, and asks the owner to show the comment input.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

class BrowseRecordCommentClickListener implements View.OnClickListener {
	final ArchiveRecordAdapter owner;
	private final int position;

	public BrowseRecordCommentClickListener(ArchiveRecordAdapter tHis, int position) {
		this.owner = tHis;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.selectedPosition = position;
		owner.commentInput.setHint("");
		owner.showCommentInput();
	}
}
