/*
 * Applies a successful add-remark reply to the local list without reloading. It builds the remark
 * from the server's id and update time plus the content, sender and recipient of
 * adapter.pendingRemarkRequest. It then appends it to the record at adapter.selectedPosition,
 * closes the comment input, refreshes the rows and dismisses the send progress. On failure only
 * the progress is dismissed, leaving the input open with its text.
 */
package com.rendator.doctor.archive.browse;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.AddRemarkResponseModel;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

class SendRemarkCallback extends ResponseCallback {
	final PatientInfoArchiveAdapter adapter;

	SendRemarkCallback(PatientInfoArchiveAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object result) {

		AddRemarkResponseModel response = (AddRemarkResponseModel) result;
		// selectedPosition is read when the reply arrives, so it must still point at the row the
		// comment was sent from.
		ArchiveRecord record = adapter.getRecord(adapter.selectedPosition);
		ArchiveRecordRemark remark = new ArchiveRecordRemark();
		remark.setRemarkId(response.getRemarkId());
		remark.setUpdateTime(response.getUpdateTime());
		remark.setRemarkContent(adapter.pendingRemarkRequest.getRemarkContent());
		// Content type 1 matches the type SendRemarkClickListener puts in the request.
		remark.setRemarkContentType(1);
		remark.setFromUserId(adapter.pendingRemarkRequest.getUuid());
		remark.setToUserId(adapter.pendingRemarkRequest.getToUserId());
		// The sender name is the current user's real name, since the remark was just sent from
		// this device.
		remark.setFromUserName(MFileApplication.getInstance().getPersonalModel().getRealName());
		remark.setToUserName(adapter.toUserName);
		// A record with no remarks yet may hold a null list, so one is created before adding.
		if (record.getRemarks() == null) {
			record.setRemarks(new ArrayList<ArchiveRecordRemark>());
		}
		record.getRemarks().add(remark);
		// The input is hidden before notifyDataSetChanged so the rebuilt rows no longer see an
		// open comment bar.
		adapter.hideCommentInput();
		adapter.notifyDataSetChanged();

		((CustomActionBarActivity) adapter.context).mfileSendProgress.dismiss();
	}

	@Override
	public void onFailure(String info) {
		((CustomActionBarActivity) adapter.context).mfileSendProgress.dismiss();
	}
}
