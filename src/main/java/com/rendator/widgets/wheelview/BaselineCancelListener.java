/*
 * Tells the caller's listener to reset when the follow-up period dialog is cancelled, then
 * dismisses the dialog without reporting any number.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;

class BaselineCancelListener implements DialogInterface.OnCancelListener {
    private final OnNumberSelectedListener callback;

    BaselineCancelListener(FollowUpPeriodDialog followUpPeriodDialog, OnNumberSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.onReset();
        dialog.dismiss();
    }
}
