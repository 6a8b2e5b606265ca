/*
 * Sends the text in the search list's comment box as a remark on the record at commentPosition.
 * The request is stored as the adapter's pendingRemarkRequest before the call, because
 * DoctorRemarkSendCallback reads it back to build the displayed remark.
 */
package com.rendator.doctor.archive.browse;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.AddRemarkRequestModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

class SearchResultSendRemarkClickListener implements View.OnClickListener {

    private final Activity activity;
    final SearchResultAdapter adapter;

    SearchResultSendRemarkClickListener(SearchResultAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        adapter.commentText = adapter.commentInput.getText().toString();
        // Empty or whitespace-only text sends nothing and shows no progress.
        if (TextUtils.isEmpty(adapter.commentText.trim().toString())) {
        } else {
            ((CustomActionBarActivity)activity).mfileSendProgress.show();

            AddRemarkRequestModel requestModel = new AddRemarkRequestModel();
            requestModel.setUuid(MFileApplication.getInstance().getUuidToken()
                    .getUuid());
            requestModel.setToken(MFileApplication.getInstance().getUuidToken()
                    .getToken());
            // The flag is cleared once used, so the next comment is a plain remark unless a reply
            // target is set again; without a target the request has no toUserId.
            if (adapter.hasReplyTarget) {
                requestModel.setToUserId(adapter.replyToUserId);
                adapter.hasReplyTarget = false;
            }
            requestModel.setRemarkContent(adapter.commentText);
            requestModel.setArchiveRecordId(adapter.getRecord(adapter.commentPosition)
                    .getArchiveRecordId());
            requestModel.setRemarkContentType(1);
            adapter.pendingRemarkRequest = requestModel;
            adapter.remarkService.addRemark(requestModel,
                    new DoctorRemarkSendCallback(adapter));
        }
    }
}
