/*
 * Opens the camera for a chat photo. When the SD card is mounted it picks a random file name in
 * the temporary directory, keeps that path in PhotoPicker's shared static field and launches
 * capture with request code 1101.
 */
package com.rendator.doctor.chat;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.widgets.photo.ImageUtils;
import com.rendator.widgets.photo.PhotoPicker;

import java.io.File;
import java.util.UUID;

class CameraClickListener implements View.OnClickListener {
	final ChatMsgActivity activity;

	CameraClickListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// With no SD card mounted the tap does nothing.
		if (ImageUtils.isSdCardMounted()) {
			// The path is kept in a shared static field so it can be read back once the camera
			// returns; EXTRA_OUTPUT makes the camera write the full image to that file.
			PhotoPicker.cameraImagePath = StoragePaths.tmpDir + File.separatorChar + UUID.randomUUID().toString();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PhotoPicker.cameraImagePath)));
			activity.startActivityForResult(intent, 1101);
		}
	}
}
