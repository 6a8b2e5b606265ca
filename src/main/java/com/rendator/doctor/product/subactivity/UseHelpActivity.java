/*
 * Shows a remote help page in a WebView. The view stays hidden until UseHelpWebViewClient reports
 * the page finished. The back key first steps back through the page history and leaves only when
 * there is none.
 */
package com.rendator.doctor.product.subactivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

public class UseHelpActivity extends CustomActionBarActivity {
    /**
     * Package-visible so UseHelpWebViewClient can show the view and update the title once loading
     * ends.
     */
    WebView helpWebView;

    /**
     * Goes back in the web view history before leaving the activity.
     */
    @Override
    public void onBackPressed() {
        if (helpWebView.canGoBack()) {
            helpWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.use_help_layout);
        defineActionBar(getString(R.string.use_help), 1);
        // Replaces the default left title icon.
        setTitleLeftIconRes(R.drawable.finish);

        helpWebView = (WebView) findViewById(R.id.webview);
        // Hidden so nothing shows before the first page finishes; the client makes it visible.
        helpWebView.setVisibility(View.GONE);
        helpWebView.loadUrl("http://www.doctor-app.example/mobile/doctor/help?hideTitle=1");
        helpWebView.setWebViewClient(new UseHelpWebViewClient(this));
    }
}
