/*
 * Forwards the list's pull-to-refresh to activity.refreshRecords and its load-more to
 * activity.loadMoreRecords, with no logic of its own.
 */
package com.rendator.doctor.archive.browse;

import com.rendator.widgets.XListViewListener;

class PatientListRefreshListener implements XListViewListener {
	final PatientArchiveRecordListActivity activity;

	PatientListRefreshListener(PatientArchiveRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshRecords();
	}

	@Override
	public void onLoadMore() {
		activity.loadMoreRecords();
	}
}
