/*
 * Handles the confirm button of the string-and-unit dialog by passing the owner's selectedValue to
 * the caller's onSelected, then dismissing. The picker listener keeps selectedValue up to date.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnDateSelectedListener;

class CommonDialogConfirmClickListener implements DialogInterface.OnClickListener {
    final CommonStringAndUnitDialog owner;
    private final OnDateSelectedListener callback;

    CommonDialogConfirmClickListener(CommonStringAndUnitDialog owner, OnDateSelectedListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null selection is skipped, so the caller gets no callback and the dialog is only
        // dismissed.
        if (this.owner.selectedValue != null) {
            this.callback.onSelected(this.owner.selectedValue);
        }
        dialog.dismiss();
    }
}
