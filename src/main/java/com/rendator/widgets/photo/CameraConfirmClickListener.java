/*
 * Confirms the camera preview: hands the captured image back to the caller under the "image" extra
 * with RESULT_OK and closes the screen.
 */
package com.rendator.widgets.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CameraConfirmClickListener implements View.OnClickListener {

    final BrowseOrignalImageFromCameraActivity activity;
    CameraConfirmClickListener(BrowseOrignalImageFromCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The bean carries whatever original flag the check box listener set on it.
        intent.putExtra("image", activity.image);
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }
}
