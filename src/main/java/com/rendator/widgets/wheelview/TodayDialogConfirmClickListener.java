/*
 * Handles the confirm button of the year-month-day dialog with a today link. It formats the
 * calendar shared with the change handler using the dialog's format, passes the text to onChanged
 * and dismisses.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class TodayDialogConfirmClickListener implements DialogInterface.OnClickListener {
    final YearMonthDayTodayDialog owner;
    private final OnUnitChangedListener callback;
    private final SimpleDateFormat dateFormat;
    private final Calendar calendar;
    TodayDialogConfirmClickListener(YearMonthDayTodayDialog owner, OnUnitChangedListener callback, SimpleDateFormat dateFormat, Calendar calendar) {
        this.owner = owner;
        this.callback = callback;
        this.dateFormat = dateFormat;
        this.calendar = calendar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The format is yyyy-MM-dd, so the time of day left in the calendar does not appear in the
        // result.
        this.callback.onChanged(dateFormat.format(calendar.getTime()));
        dialog.dismiss();
    }
}
