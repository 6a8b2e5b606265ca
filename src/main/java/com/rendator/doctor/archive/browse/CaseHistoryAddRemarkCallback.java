/*
 * Handles the controller's reply to a remark submitted by CaseHistorySendRemarkClickListener. On
 * success it builds the remark locally from the response id and time plus the owner's
 * pendingRequest and reply name, then appends it to the record at owner.selectedPosition. It then
 * closes the comment bar and refreshes the list. Both outcomes dismiss the activity's send
 * progress.
 */
package com.rendator.doctor.archive.browse;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.AddRemarkResponseModel;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

class CaseHistoryAddRemarkCallback extends ResponseCallback {

	final CaseHistoryAdapter owner;

	CaseHistoryAddRemarkCallback(CaseHistoryAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		AddRemarkResponseModel data = (AddRemarkResponseModel) result;
		/* 增加评论到相应的记录中 */
		ArchiveRecord record = owner.getRecord(owner.selectedPosition);
		ArchiveRecordRemark remark = new ArchiveRecordRemark();
		remark.setRemarkId(data.getRemarkId());
		remark.setUpdateTime(data.getUpdateTime());
		remark.setRemarkContent(owner.pendingRequest.getRemarkContent());
		remark.setRemarkContentType(1);
		remark.setFromUserId(owner.pendingRequest.getUuid());
		remark.setToUserId(owner.pendingRequest.getToUserId());
		remark.setToUserName(owner.replyToUserName);
		remark.setFromUserName(MFileApplication.getInstance()
				.getPersonalModel().getRealName());

		// Records with no remarks yet get a new list before the add.
		if (record.getRemarks() == null) {
			record.setRemarks(new ArrayList<ArchiveRecordRemark>());
		}
		record.getRemarks().add(remark);
		owner.hideCommentInput();// 隐藏输入框
		owner.notifyDataSetChanged();// 刷新数据
		// 隐藏提交进度界面（成功后）
		((CustomActionBarActivity) owner.activity).mfileSendProgress
				.dismiss();
	}

	/**
	 * On failure the comment bar and its text stay as they were, so the user can send again.
	 */
	@Override
	public void onFailure(String error) {
		// 隐藏提交进度界面(失败后）
		((CustomActionBarActivity) owner.activity).mfileSendProgress
				.dismiss();
	}

}
