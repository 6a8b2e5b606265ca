/*
 * Sends the comment bar's text as a new remark on the record at the adapter's selectedPosition.
 * Text that is empty after trimming is ignored, but the untrimmed text is what gets sent. The
 * request is stored in pendingRequest before the controller call, because
 * CaseHistoryAddRemarkCallback reads it back.
 */
package com.rendator.doctor.archive.browse;

import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.AddRemarkRequestModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

class CaseHistorySendRemarkClickListener implements View.OnClickListener {
	final CaseHistoryAdapter owner;

	CaseHistorySendRemarkClickListener(CaseHistoryAdapter tHis) {
		this.owner = tHis;
	}

	@Override
	public void onClick(View v) {
		owner.commentText = owner.commentInput.getText().toString();
		if (!TextUtils.isEmpty(owner.commentText.trim())) {
			/* 创建一条回复 */
			AddRemarkRequestModel remark = new AddRemarkRequestModel();
			remark.setUuid(MFileApplication.getInstance().getUuidToken()
					.getUuid());
			remark.setToken(MFileApplication.getInstance().getUuidToken()
					.getToken());
			// Reply mode lasts for one send: the target id is copied and the flag cleared, so the
			// next send is a plain remark.
			if (owner.replyMode) {
				remark.setToUserId(owner.replyToUserId);
				owner.replyMode = false;
			}
			remark.setRemarkContent(owner.commentText);
			remark.setArchiveRecordId(owner
					.getRecord(owner.selectedPosition).getArchiveRecordId());
			remark.setRemarkContentType(1);
			/* 保存引用关系 */
			owner.pendingRequest = remark;
			// 显示提交进度界面
			((CustomActionBarActivity) owner.activity).mfileSendProgress.show();
			owner.remarkService.addRemark(remark, new CaseHistoryAddRemarkCallback(
					owner));
		}
	}
}
