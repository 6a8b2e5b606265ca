/*
 * Runs on its own thread. It decodes the album image at one position with
 * ImageUtils.decodeSampledBitmap and a size argument of 150. It then sends the bitmap and the
 * holder's image view to the adapter's handler as message 1000, so the view is updated on the
 * handler's thread.
 */
package com.rendator.widgets.photo;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class ThumbnailLoader implements Runnable {

    /**
     * {@link ImageAlbumAdapter}
     */
    final ImageAlbumAdapter adapter;
    private final ItemHolder holder;
    private final int position;

    ThumbnailLoader(ImageAlbumAdapter adapter, ItemHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("imageView", holder.imageView);
        map.put("bitmap", ImageUtils.decodeSampledBitmap(
                adapter.album.images.get(position).getPath(), 150));
        Message mes = Message.obtain();
        mes.obj = map;
        mes.what = 1000;
        adapter.handler.sendMessage(mes);
    }
}
