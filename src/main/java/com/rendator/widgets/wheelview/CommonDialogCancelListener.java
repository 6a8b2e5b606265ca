/*
 * Handles a back-key or outside-touch cancel of the string-and-unit dialog the same way as its
 * cancel button: the caller's listener gets onReset, then the dialog is dismissed.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnDateSelectedListener;

class CommonDialogCancelListener implements DialogInterface.OnCancelListener {
    final CommonStringAndUnitDialog owner;
    private final OnDateSelectedListener callback;

    CommonDialogCancelListener(CommonStringAndUnitDialog owner, OnDateSelectedListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.callback.onReset();
        dialog.dismiss();
    }
}
