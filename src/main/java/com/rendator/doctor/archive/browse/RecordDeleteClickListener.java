/*
 * Stores the clicked row's position in adapter.deletePosition before showing the dialog, and keeps
 * the returned dialog in adapter.deleteDialog; the dialog's delete action carries remarkId to its
 * confirm listener.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

/**
 * Opens a delete dialog for one record, titled with the given title. The confirm action goes to
 * SearchResultDeleteRecordConfirmListener.
 */
class RecordDeleteClickListener implements View.OnClickListener {
	public RecordDeleteClickListener(SearchResultAdapter adapter, final int position, final long remarkId, final String title) {
		this.adapter = adapter;
		this.position = position;
		this.remarkId = remarkId;
		this.title = title;
	}

	@Override
	public void onClick(View view) {
		// This is shared adapter state that the confirm side can read; each click on any row
		// overwrites it.
		adapter.deletePosition = position;
		adapter.deleteDialog = DialogUtils.showClickableMessageDialog(
            adapter.activity,
            title,
            adapter.activity.getString(R.string.delete),
            new SearchResultDeleteRecordConfirmListener(adapter, remarkId));
	}

	final SearchResultAdapter adapter;
	private final int position;
	private final long remarkId;
	private final String title;
}
