/*
 * When a row's analyse button is tapped, passes that row's record to
 * SearchResultAdapter.startAnalyse with false as the second argument.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

class SearchResultAnalyseClickListener implements View.OnClickListener {
	public SearchResultAnalyseClickListener(SearchResultAdapter adapter, final ArchiveRecord oneRecord) {
		this.adapter = adapter;
		record = oneRecord;
	}

	@Override
	public void onClick(View view) {
		adapter.startAnalyse(record, false);
	}

	final SearchResultAdapter adapter;
	private final ArchiveRecord record;
}
