/*
 * Forwards taps on the original-picture button to the check box through performClick, so both
 * controls toggle the same state.
 */
package com.rendator.widgets.photo;

import android.view.View;

class OriginalButtonClickListener implements View.OnClickListener {

    final BrowseOrignalImageFromAlbumActivity activity;

    OriginalButtonClickListener(BrowseOrignalImageFromAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.originalCheckBox.performClick();
    }
}
