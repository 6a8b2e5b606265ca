/*
 * Handler that finishes an avatar upload. Message code 1 takes the remote file name from the
 * activity's upload response and passes it to updateAvatarUrl, while code 2 deletes the cropped
 * image file; both codes close the upload progress dialog.
 */
package com.rendator.doctor.account.accountinfo;

import android.os.Handler;
import android.os.Message;

import com.rendator.widgets.photo.ImageUtils;
import com.rendator.widgets.photo.PhotoPicker;

final class UploadHandler extends Handler {

    final PersonalInfoActivity activity;

    UploadHandler(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            String filename = activity.avatarUploadResponse.getRemoteAvatarName();
            activity.updateAvatarUrl(filename);
            activity.mfileUploadProgress.dismiss();
        }
        if (msg.what == 2) {
            activity.mfileUploadProgress.dismiss();
            ImageUtils.deleteFile(PhotoPicker.cropOutputPath);
        }
    }
}
