/*
 * Caches a grid cell's views, stored as the view's tag, so recycled cells skip findViewById.
 */
package com.rendator.widgets.photo;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ItemHolder {

    final ImageAlbumAdapter adapter;

    public ItemHolder(ImageAlbumAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
    CheckBox checkBox;
    LinearLayout bottomLayout;
}
