/*
 * Click handler that closes the album image browser by delegating to its finishWithResult method;
 * it keeps no state of its own.
 */
package com.rendator.widgets.photo;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final BrowseOrignalImageFromAlbumActivity activity;

    ActionClickListener(BrowseOrignalImageFromAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
