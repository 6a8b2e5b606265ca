/*
 * Ties a pager page's spinner to the image loader's progress. The spinner shows when loading
 * starts and hides when loading completes or fails.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadingProgressListener extends SimpleImageLoadingListener {
    final ImagePagerAdapter holder;
    private final ProgressBar progressBar;

    ImageLoadingProgressListener(ImagePagerAdapter holder, ProgressBar progressBar) {
        this.holder = holder;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Hiding the spinner on failure as well keeps a broken image path from leaving it visible.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }
}
