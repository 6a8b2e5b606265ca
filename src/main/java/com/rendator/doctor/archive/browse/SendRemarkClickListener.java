/*
 * Sends the text in the shared comment input as a remark on the record at
 * adapter.selectedPosition. Text that is empty or only whitespace does nothing. Otherwise it shows
 * the send progress, builds the request with the user's uuid and token and, in reply mode, the
 * recipient. It then stores the request in adapter.pendingRemarkRequest for SendRemarkCallback and
 * hands it to the remark manager.
 */
package com.rendator.doctor.archive.browse;

import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.AddRemarkRequestModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

class SendRemarkClickListener implements View.OnClickListener {
	final PatientInfoArchiveAdapter adapter;

	SendRemarkClickListener(PatientInfoArchiveAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		adapter.commentText = adapter.commentInput.getText().toString();
		// Whitespace-only text is rejected by trimming only for this check; the text is sent
		// untrimmed.
		if (!TextUtils.isEmpty(adapter.commentText.trim())) {
			((CustomActionBarActivity) adapter.context).mfileSendProgress.show();
			AddRemarkRequestModel request = new AddRemarkRequestModel();
			request.setUuid(MFileApplication.getInstance().getUuidToken().getUuid());
			request.setToken(MFileApplication.getInstance().getUuidToken().getToken());
			// replyMode is cleared as soon as the recipient is copied, so the next comment is a
			// plain remark unless a reply is started again.
			if (adapter.replyMode) {
				request.setToUserId(adapter.toUserId);
				adapter.replyMode = false;
			}
			request.setRemarkContent(adapter.commentText);
			request.setArchiveRecordId(adapter.getRecord(adapter.selectedPosition).getArchiveRecordId());
			request.setRemarkContentType(1);
			// Stored before the call so the callback can build the local remark from exactly what
			// was sent.
			adapter.pendingRemarkRequest = request;
			adapter.remarkManager.addRemark(request, new SendRemarkCallback(adapter));
		}
	}
}
