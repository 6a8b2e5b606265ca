/*
 * Handles the server reply to a remark delete by removing that remark from the record at
 * adapter.deletePosition and refreshing the list. It reads adapter.deletePosition and
 * adapter.removeRemarkId when the reply arrives, so they must not change while the request is
 * pending.
 */
package com.rendator.doctor.archive.browse;

import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class DeleteRemarkCallback extends ResponseCallback {
	final PatientInfoArchiveAdapter adapter;

	DeleteRemarkCallback(PatientInfoArchiveAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object result) {

		// A false result means the server refused the delete, and the local list is left as it is.
		if ((Boolean) result) {

			ArchiveRecord record = adapter.getRecord(adapter.deletePosition);
			for (ArchiveRecordRemark remark : record.getRemarks()) {
				if (remark.getRemarkId() == adapter.removeRemarkId) {
					// Removing inside the for-each is safe only because the loop breaks right
					// away; iterating further after the removal would throw
					// ConcurrentModificationException.
					record.getRemarks().remove(remark);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}
}
