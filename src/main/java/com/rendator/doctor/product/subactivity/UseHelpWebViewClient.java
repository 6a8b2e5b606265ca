/*
 * Ties WebView page events to the help activity. A page start shows the activity's loading dialog.
 * A page finish reveals the view, puts the page title in the action bar, restores the left icon
 * and dismisses the dialog. Both callbacks run for each page the view loads, including pages
 * reached through links.
 */
package com.rendator.doctor.product.subactivity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rendator.doctor.R;

class UseHelpWebViewClient extends WebViewClient {
    final UseHelpActivity activity;

    UseHelpWebViewClient(UseHelpActivity a) {
        super();
        activity = a;
    }

    /**
     * Show loading dialog.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.mfileLoadingProgress.show();
    }

    /**
     * Show the page with its title and dismiss loading dialog.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        activity.helpWebView.setVisibility(View.VISIBLE);
        // Rebuilds the action bar from the loaded page's title, then re-applies the left icon in
        // the same order onCreate uses.
        activity.defineActionBar(view.getTitle(), 1);
        activity.setTitleLeftIconRes(R.drawable.finish);
        activity.mfileLoadingProgress.dismiss();
    }
}
