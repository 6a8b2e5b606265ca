/*
 * Runs on the adapter's handler thread. For message 1000, it sets the bitmap decoded by a
 * ThumbnailLoader onto the image view packed with it in the message map. Returning false lets the
 * handler's own handleMessage run afterwards.
 */
package com.rendator.widgets.photo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.Map;

class ThumbnailHandlerCallback implements Handler.Callback {
    /**
     * {@link ImageAlbumAdapter}
     */
    final ImageAlbumAdapter adapter;

    ThumbnailHandlerCallback(ImageAlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                ImageView imageView = (ImageView) ((Map<String, Object>) msg.obj)
                        .get("imageView");
                imageView.setImageBitmap((Bitmap) ((Map<String, Object>) msg.obj)
                        .get("bitmap"));
                break;

            default:
                break;
        }

        return false;
    }
}
