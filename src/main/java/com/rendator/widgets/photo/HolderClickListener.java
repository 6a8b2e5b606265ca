/*
 * Makes a tap on a cell's bottom strip act as a tap on its checkbox, so the selection limits in
 * ImageCheckedChangeListener apply the same way.
 */
package com.rendator.widgets.photo;

import android.view.View;

class HolderClickListener implements View.OnClickListener {

    /**
     * {@link ImageAlbumAdapter}
     */
    final ImageAlbumAdapter adapter;
    private final ItemHolder holder;

    HolderClickListener(ImageAlbumAdapter adapter, ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.performClick();
    }
}
