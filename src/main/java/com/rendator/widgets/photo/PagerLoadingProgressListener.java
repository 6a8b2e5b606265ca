/*
 * Ties one progress bar to a single image load: the bar is visible from the start and gone after
 * success or failure.
 */
package com.rendator.widgets.photo;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PagerLoadingProgressListener extends SimpleImageLoadingListener {

    final ImageViewPagerAdapter adapter;
    private final ProgressBar progressBar;

    PagerLoadingProgressListener(ImageViewPagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Hides the bar without inspecting the bitmap; only the bar changes, never the image view.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Cancellation is not overridden, so a cancelled load keeps the bar showing.
        progressBar.setVisibility(View.GONE);
    }
}
