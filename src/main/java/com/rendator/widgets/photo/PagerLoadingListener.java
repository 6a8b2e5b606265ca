/*
 * Shows a page's progress bar while ImageCache loads its image and hides it once the load
 * completes or fails.
 */
package com.rendator.widgets.photo;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PagerLoadingListener extends SimpleImageLoadingListener {

    final ImageViewPagerAdapter adapter;
    private final ProgressBar progressBar;

    PagerLoadingListener(ImageViewPagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Both end callbacks hide the bar; cancellation is the inherited no-op from
        // SimpleImageLoadingListener, so a cancelled load leaves the bar visible.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }
}
