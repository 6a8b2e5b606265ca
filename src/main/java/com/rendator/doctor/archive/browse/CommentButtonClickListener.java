/*
 * Starts a new remark on one row when that row's comment button is tapped. It records the row as
 * the adapter's selectedPosition, opens the shared comment input and scrolls the list to the row.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

class CommentButtonClickListener implements View.OnClickListener {
	public CommentButtonClickListener(PatientInfoArchiveAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// SendRemarkClickListener and SendRemarkCallback later read selectedPosition to find the
		// record, so it must be set before the input opens.
		adapter.selectedPosition = position;
		// Clears any hint left on the shared input by an earlier reply.
		adapter.commentInput.setHint("");
		adapter.showCommentInput();
		adapter.scrollToItem(position);
	}

	private final int position;
	final PatientInfoArchiveAdapter adapter;
}
