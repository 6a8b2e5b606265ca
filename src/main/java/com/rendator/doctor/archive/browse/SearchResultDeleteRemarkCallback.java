/*
 * Handles the reply to a remark delete request; if the result is true, it removes the remark from
 * the row's record and refreshes the list. Failures change nothing.
 */
package com.rendator.doctor.archive.browse;

import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class SearchResultDeleteRemarkCallback extends ResponseCallback {
	final SearchResultAdapter adapter;

	SearchResultDeleteRemarkCallback(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be a non-null Boolean, or the unboxing throws.
		boolean success = (Boolean)result;

		//更新列表

		if (success) {
			ArchiveRecord record = adapter.getRecord(adapter.deletePosition);
			for (ArchiveRecordRemark r : record.getRemarks()) {
				if (r.getRemarkId() == adapter.pendingRecordId) {
					// The break right after remove ends the loop, so the iterator is not advanced
					// over the changed list.
					record.getRemarks().remove(r);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	@Override
	public void onFailure(String message) {
	}
}
