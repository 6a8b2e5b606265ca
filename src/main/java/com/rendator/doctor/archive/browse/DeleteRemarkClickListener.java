/*
 * Confirms a remark delete. It closes the delete dialog, sends a delete request for
 * adapter.removeRemarkId with the current user's uuid and token, and hands the reply to
 * DeleteRemarkCallback. adapter.removeRemarkId and adapter.deletePosition must already be set for
 * the chosen remark before this click.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.DeleteRemarkRequestModel;

class DeleteRemarkClickListener implements View.OnClickListener { 
	final PatientInfoArchiveAdapter adapter;

	DeleteRemarkClickListener(PatientInfoArchiveAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		// The dialog may not exist yet, hence the null check before dismissing.
		if (adapter.deleteDialog != null) {
			adapter.deleteDialog.dismiss();
		}

		DeleteRemarkRequestModel request = new DeleteRemarkRequestModel();
		request.setUuid(MFileApplication.getInstance().getUuidToken().getUuid());
		request.setToken(MFileApplication.getInstance().getUuidToken().getToken());
		request.setRemarkId(adapter.removeRemarkId);
		// The local list changes only in the callback, after the server reports success.
		adapter.remarkManager.deleteRemark(request, new DeleteRemarkCallback(adapter));
	}
}
