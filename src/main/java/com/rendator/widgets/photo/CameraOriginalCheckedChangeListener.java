/*
 * Mirrors the original-picture check box onto the camera image, showing the image's file size when
 * checked and resetting the label when unchecked.
 */
package com.rendator.widgets.photo;

import android.widget.CompoundButton;

import com.rendator.widgets.StringRes;

import java.io.File;

class CameraOriginalCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final BrowseOrignalImageFromCameraActivity activity;
    CameraOriginalCheckedChangeListener(BrowseOrignalImageFromCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.image.setOriginal(isChecked);
        activity.originalCheckBox.setChecked(isChecked);
        if ( isChecked ) {
            // The size comes from the file on disk, and File.length returns 0 when the path does
            // not exist.
            activity.showOriginalSize(new File(activity.image.getPath()).length());
        }
        else {
            activity.originalPictureText.setText(StringRes.orignal_picture);
        }
    }
}
