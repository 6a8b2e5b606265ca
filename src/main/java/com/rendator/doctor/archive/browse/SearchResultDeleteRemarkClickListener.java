/*
 * Runs when the delete button in the remark dialog is tapped. It dismisses the shared dialog and
 * builds a delete request from the app's uuid and token plus the adapter's pendingRecordId. It
 * then sends the request through adapter.remarkService with a callback that updates the list.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.DeleteRemarkRequestModel;

class SearchResultDeleteRemarkClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;

	SearchResultDeleteRemarkClickListener(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// dismiss keeps the dialog object, so RemarkLongClickListener can show it again.
		if (adapter.confirmDialog != null) {
			adapter.confirmDialog.dismiss();
		}

		DeleteRemarkRequestModel requestDeleteMarkModel = new DeleteRemarkRequestModel();
    	requestDeleteMarkModel.setUuid(MFileApplication.getInstance().getUuidToken().getUuid());
    	requestDeleteMarkModel.setToken(MFileApplication.getInstance().getUuidToken().getToken());
    	requestDeleteMarkModel.setRemarkId(adapter.pendingRecordId);
		// SearchResultDeleteRemarkCallback reads deletePosition and pendingRecordId from the adapter when the
		// reply arrives, not when this click happened.
		adapter.remarkService.deleteRemark(requestDeleteMarkModel, new SearchResultDeleteRemarkCallback(adapter));
	}
}
