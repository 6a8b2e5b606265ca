/*
 * Deletes the image currently shown in the pager.
 */
package com.rendator.widgets.photo;

import android.view.View;

class DeleteImageClickListener implements android.view.View.OnClickListener {

    final ImagesViewPagerActivity activity;

    DeleteImageClickListener(ImagesViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentPosition is 1-based, so page 3 removes list index 2.
        activity.deleteImage(activity.currentPosition - 1);
    }
}
