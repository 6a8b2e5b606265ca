/*
 * Forwards taps on the select button to the picture check box through performClick, so the tap
 * behaves like one on the box itself.
 */
package com.rendator.widgets.photo;

import android.view.View;

class SelectButtonClickListener implements View.OnClickListener {

    final BrowseOrignalImageFromAlbumActivity activity;

    SelectButtonClickListener(BrowseOrignalImageFromAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pictureCheckBox.performClick();
    }
}
