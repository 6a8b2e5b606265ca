/*
 * Loads the album list and posts it to the chooser's handler with message code 0, the code
 * AlbumLoadHandler handles.
 */
package com.rendator.widgets.photo;

import android.os.Message;

class AlbumLoadRunnable implements Runnable {

    final ChooseMultiImageGridViewActivity activity;
    AlbumLoadRunnable(ChooseMultiImageGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message m = new Message();
        // The media query runs on whichever thread executes this runnable.
        m.obj = MediaAlbumLoader.getInstance(activity).loadAlbums();
        m.what = 0;
        activity.handler.sendMessage(m);
    }
}
