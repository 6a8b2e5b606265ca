/*
 * Handles the cancel button of the string-and-unit dialog: it calls the caller's onReset, then
 * dismisses the dialog, which fires the dismiss listener that clears the owner's builder.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnDateSelectedListener;

class CommonDialogCancelClickListener implements DialogInterface.OnClickListener {
    final CommonStringAndUnitDialog owner;
    private final OnDateSelectedListener callback;

    CommonDialogCancelClickListener(CommonStringAndUnitDialog owner, OnDateSelectedListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.onReset();
        dialog.dismiss();
    }
}
