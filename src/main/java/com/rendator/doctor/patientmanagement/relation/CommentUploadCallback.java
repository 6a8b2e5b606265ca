/*
 * Response callback for a comment-field update on BrowseCommentPatientInfoActivity. Success and
 * failure both only dismiss the activity's upload progress, with no result or message shown to the
 * user.
 */
package com.rendator.doctor.patientmanagement.relation;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 其他件情况更新接口回调
 */
class CommentUploadCallback extends ResponseCallback {
    CommentUploadCallback(BrowseCommentPatientInfoActivity activity) {
        this.activity = activity;
    }

    final BrowseCommentPatientInfoActivity activity;

    @Override
    public void onSuccess(Object object) {
        activity.mfileUploadProgress.dismiss();
    }

    @Override
    public void onFailure(String msg) {
        activity.mfileUploadProgress.dismiss();
    }
}
