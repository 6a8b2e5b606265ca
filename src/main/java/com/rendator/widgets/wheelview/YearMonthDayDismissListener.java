/*
 * Clears the owner's builder when the plain year-month-day dialog is dismissed, so the next show
 * call can build a new dialog.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

class YearMonthDayDismissListener implements DialogInterface.OnDismissListener {
    final YearMonthDayDialog owner;

    YearMonthDayDismissListener(YearMonthDayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.dialogBuilder = null;
    }
}
