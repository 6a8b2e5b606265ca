/*
 * Clears the owner's builder reference whenever the string-and-unit dialog is dismissed, whether
 * by confirm, cancel or back key.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

class CommonDialogDismissListener implements DialogInterface.OnDismissListener {
    final CommonStringAndUnitDialog owner;

    CommonDialogDismissListener(CommonStringAndUnitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.dialogBuilder = null;
    }
}
