/*
 * Handles outcome codes such as those AvatarUploadRunnable sends. what 1 passes the uploaded
 * remote avatar name to uploadCommentField as commentAvatar. what 2 dismisses the progress and
 * deletes the cropped file.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.os.Handler;
import android.os.Message;

import com.rendator.widgets.photo.ImageUtils;
import com.rendator.widgets.photo.PhotoPicker;

/**
 * 上传头像结果处理
 */
final class UploadResultHandler extends Handler {
    UploadResultHandler(BrowseCommentPatientInfoActivity activity) {
        this.activity = activity;
    }

    final BrowseCommentPatientInfoActivity activity;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Reads uploadResponse, which must be set before message 1 is sent.
            activity.uploadCommentField("commentAvatar", activity.uploadResponse.getRemoteAvatarName());
        }

        if (msg.what == 2) {
            activity.mfileUploadProgress.dismiss();
            ImageUtils.deleteFile(PhotoPicker.cropOutputPath);
        }
    }
}
