/*
 * Starts the system camera when the take-photo option is tapped, writing the shot to a new file
 * under the given folder, then closes the shared choose dialog.
 */
package com.rendator.widgets.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.UUID;

class CameraClickListener implements View.OnClickListener {

    private final String mCameraImagePath;
    private final Context context;

    CameraClickListener(String mCameraImagePath, Context context) {
        this.mCameraImagePath = mCameraImagePath;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        Log.i("photo1", "拍照操作q");
        if (ImageUtils.isSdCardMounted()) {
            // A random UUID name gives each shot its own file. The path is kept in the static
            // PhotoPicker.cameraImagePath because onPickResult reads it back under request code
            // 1101.
            PhotoPicker.cameraImagePath = mCameraImagePath + File.separatorChar + UUID.randomUUID().toString();
            intent.putExtra("output",
                    Uri.fromFile(new File(PhotoPicker.cameraImagePath)));
            ((Activity) context).startActivityForResult(intent, 1101);
        }
        // The dialog closes even when no SD card is mounted and the camera never starts.
        PhotoPicker.chooseDialog.dismiss();
    }
}
