/*
 * Loads the full-resolution image for one pager page when its button is tapped, handing progress
 * and button updates to OriginalImageLoadingListener.
 */
package com.rendator.widgets.photo;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.rendator.widgets.ImageCache;

import uk.co.senab.photoview.PhotoView;

class OriginalImageClickListener implements View.OnClickListener {

    final ImageViewPagerAdapter adapter;
    private final Button button;
    private final String originalLabel;
    private final int position;
    private final PhotoView photoView;
    private final ProgressBar progressBar;

    OriginalImageClickListener(ImageViewPagerAdapter adapter, Button button, String string, int position, PhotoView photoView, ProgressBar progressBar2) {
        this.adapter = adapter;
        this.button = button;
        this.originalLabel = string;
        this.position = position;
        this.photoView = photoView;
        this.progressBar = progressBar2;
    }

    @Override
    public void onClick(View v) {
        // A load starts only while the button still shows the label captured at construction; any
        // other text makes the tap do nothing.
        if (button.getText().equals(originalLabel)) {
            // The path is read from the adapter's list at tap time, using the page position fixed
            // at construction.
            ImageCache.getInstance().displayLarge(adapter.images.get(position).getPath(), photoView, new OriginalImageLoadingListener(this,progressBar,button));
        }
    }
}
