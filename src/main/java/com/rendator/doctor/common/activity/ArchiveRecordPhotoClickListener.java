/*
 * Click handler that opens the system camera so the captured photo is written to a new file in the
 * temporary directory, then closes the chooser dialog.
 */
package com.rendator.doctor.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.widgets.photo.ImageUtils;

import java.io.File;
import java.util.UUID;

class ArchiveRecordPhotoClickListener implements View.OnClickListener {
    final ArchiveRecordActivity activity;

    ArchiveRecordPhotoClickListener(ArchiveRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted storage no camera intent is sent, but the dialog below is still
        // dismissed.
        if (ImageUtils.isSdCardMounted())
        {
            // A random UUID gives each capture its own file name; the path is kept on the activity
            // because the camera writes the image there instead of returning it.
            activity.cameraImagePath = StoragePaths.tmpDir + File.separatorChar + UUID.randomUUID().toString();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.cameraImagePath)));
            // Request code 1101 marks this capture when its result comes back to the activity.
            activity.startActivityForResult(intent, 1101);
        }
        activity.chooserDialog.dismiss();
    }
}
