/*
 * Treats a back-key or outside-touch cancel of the five-minute schedule dialog like its cancel
 * button: onReset on the caller's listener, then dismiss.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

class FiveMinCancelListener implements DialogInterface.OnCancelListener {
    final ScheduleFiveMinDialog owner;
    private final OnUnitChangedListener callback;
    FiveMinCancelListener(ScheduleFiveMinDialog owner, OnUnitChangedListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.callback.onReset();
        dialog.dismiss();
    }
}
