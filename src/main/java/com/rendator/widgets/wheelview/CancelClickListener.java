/*
 * Handles a follow-up period dialog button click by telling the caller's listener to reset and
 * then dismissing the dialog; no number is reported.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;

class CancelClickListener implements DialogInterface.OnClickListener {
    private final OnNumberSelectedListener callback;

    CancelClickListener(FollowUpPeriodDialog followUpPeriodDialog, OnNumberSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onReset();
        dialog.dismiss();
    }
}
