/*
 * Opens the comment bar for one row, but only when that record's commit status is 2; any other
 * status shows a not-committed message dialog instead. When the bar opens, the row's position
 * becomes the adapter's selectedPosition, which showCommentInput and the later send both read.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class CaseHistoryCommentButtonClickListener implements View.OnClickListener {
	final CaseHistoryAdapter owner;
	private final int position;

	public CaseHistoryCommentButtonClickListener(CaseHistoryAdapter tHis, int position) {
		this.owner = tHis;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 检查当前记录是否已经提交，只有已提交的记录才能进行评论
		if (owner.getRecord(position).getCommitStatus() == 2) {
			owner.selectedPosition = position;
			owner.commentInput.setHint("");
			owner.commentInputLayout.setVisibility(View.VISIBLE);
			owner.patientController.onVisibilityChanged(false);
			owner.showCommentInput();
		} else {
			DialogUtils.showMessageDialog(
					owner.activity,
					owner.activity.getString(R.string.prompt),
					owner.activity
							.getString(R.string.doctor_record_not_commited))
					.show();
		}
	}

}
