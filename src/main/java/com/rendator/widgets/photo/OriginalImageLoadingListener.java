/*
 * Drives the progress bar and the original-image button during one full-resolution load.
 * Cancellation is not overridden, so a cancelled load changes neither view.
 */
package com.rendator.widgets.photo;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class OriginalImageLoadingListener extends SimpleImageLoadingListener {

    final OriginalImageClickListener owner;
    private final ProgressBar progressBar;
    private final Button button;

    OriginalImageLoadingListener(OriginalImageClickListener owner, ProgressBar progressBar, Button button) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.button = button;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        // On success the button is hidden too, so the full image cannot be requested again.
        button.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure only the spinner goes away; the button stays, so the user can tap it again.
        progressBar.setVisibility(View.GONE);
    }
}
