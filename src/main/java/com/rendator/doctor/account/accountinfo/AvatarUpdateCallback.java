/*
 * Reacts to the server's reply to an avatar change: on success it copies the remote avatar name
 * from the activity's last upload response into the application's personal model, then closes the
 * loading dialog.
 */
package com.rendator.doctor.account.accountinfo;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class AvatarUpdateCallback extends ResponseCallback {
    final PersonalInfoActivity activity;

    AvatarUpdateCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // Both checks cover an upload response that never arrived or carried no name; the dialog
        // is dismissed in either case.
        if (activity.avatarUploadResponse != null && activity.avatarUploadResponse.getRemoteAvatarName() != null) {
            MFileApplication.getInstance().getPersonalModel().setAvatar(activity.avatarUploadResponse.getRemoteAvatarName());
        }
        activity.mfileLoadingProgress.dismiss();
    }

    @Override
    public void onFailure(String msg) {
    }
}
