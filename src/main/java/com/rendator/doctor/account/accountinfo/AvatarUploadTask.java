/*
 * Uploads the cropped avatar image on a worker thread and reports to PersonalInfoActivity's
 * uiHandler with message 1 or 2, leaving the server response in the activity's
 * avatarUploadResponse field.
 */
package com.rendator.doctor.account.accountinfo;

import com.rendator.widgets.photo.PhotoPicker;
import com.rendator.doctor.common.network.ServerApi;

import java.io.File;

class AvatarUploadTask implements Runnable{

    final PersonalInfoActivity activity;

	AvatarUploadTask(PersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.avatarUploadResponse = ServerApi
					.uploadAvatar(new File(
							PhotoPicker.cropOutputPath));
			// 1 = upload succeeded, 2 = upload failed
			if (activity.avatarUploadResponse == null || activity.avatarUploadResponse.getRemoteAvatarName() == null) {
				activity.uiHandler.sendEmptyMessage(2);
			} else {
				activity.uiHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception is reported as message 2, the same as an empty response.
			activity.uiHandler.sendEmptyMessage(2);
		}
	}
	
}
