/*
 * Handles the cancel button of the five-minute schedule dialog: the caller's listener gets
 * onReset, and the dismissal then fires FiveMinDismissListener, which lets the owner show again.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

class FiveMinCancelClickListener implements DialogInterface.OnClickListener {
    final ScheduleFiveMinDialog owner;
    private final OnUnitChangedListener callback;

    FiveMinCancelClickListener(ScheduleFiveMinDialog owner, OnUnitChangedListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.onReset();
        dialog.dismiss();
    }
}
