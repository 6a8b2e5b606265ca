/*
 * Handles the cancel button of the year-month-day dialog with a today link: the caller's listener
 * gets onReset, then the dismissal fires the dismiss listener that clears the owner's builder.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

class TodayDialogCancelClickListener implements DialogInterface.OnClickListener {
    final YearMonthDayTodayDialog owner;
    private final OnUnitChangedListener callback;

    TodayDialogCancelClickListener(YearMonthDayTodayDialog owner, OnUnitChangedListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.onReset();
        dialog.dismiss();
    }
}
