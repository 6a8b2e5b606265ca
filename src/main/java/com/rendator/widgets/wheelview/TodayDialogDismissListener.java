/*
 * Clears the owner's builder when the year-month-day dialog with a today link is dismissed, so a
 * later show call builds the dialog again.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

class TodayDialogDismissListener implements DialogInterface.OnDismissListener {
    final YearMonthDayTodayDialog owner;

    TodayDialogDismissListener(YearMonthDayTodayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.dialogBuilder = null;
    }
}
