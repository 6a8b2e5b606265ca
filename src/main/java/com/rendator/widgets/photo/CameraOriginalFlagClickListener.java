/*
 * Forwards taps on the original flag to the check box through performClick, which toggles it and
 * fires its listeners.
 */
package com.rendator.widgets.photo;

import android.view.View;

class CameraOriginalFlagClickListener implements View.OnClickListener {

    final BrowseOrignalImageFromCameraActivity activity;
    CameraOriginalFlagClickListener(BrowseOrignalImageFromCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.originalCheckBox.performClick();
    }
}
