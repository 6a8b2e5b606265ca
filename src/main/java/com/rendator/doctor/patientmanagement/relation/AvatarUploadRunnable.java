/*
 * Uploads the cropped avatar at PhotoPicker.cropOutputPath, then signals the activity's handler
 * with what 1 when the response carries a remote avatar name, and with what 2 otherwise, including
 * when the upload throws.
 */
package com.rendator.doctor.patientmanagement.relation;

import com.rendator.doctor.common.network.ServerApi;
import com.rendator.widgets.photo.PhotoPicker;

import java.io.File;

/**
 * 上传头像
 */
class AvatarUploadRunnable implements Runnable {
    AvatarUploadRunnable(BrowseCommentPatientInfoActivity activity) {
        this.activity = activity;
    }

    final BrowseCommentPatientInfoActivity activity;

    @Override
    public void run() {
        try {
            // The response is stored on the activity before any message is sent, because the
            // what-1 path reads the remote name from this field.
            activity.uploadResponse = ServerApi.uploadAvatar(new File(PhotoPicker.cropOutputPath));

            if (null != activity.uploadResponse && null != activity.uploadResponse.getRemoteAvatarName()) {
                activity.handler.sendEmptyMessage(1);
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }
}
