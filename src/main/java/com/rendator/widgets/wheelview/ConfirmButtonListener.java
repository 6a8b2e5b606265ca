/*
 * Handles the schedule dialog's confirm button by formatting the calendar that
 * ScheduleChangeListener keeps updating and passing that text to the caller's listener, then
 * dismissing. The calendar and format are the instances shared in showDialog, so the text reflects
 * the latest wheel position.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class ConfirmButtonListener implements DialogInterface.OnClickListener {
    private final Calendar calendar;
    private final OnUnitChangedListener callback;
    private final SimpleDateFormat text;

    ConfirmButtonListener(ScheduleDialog scheduleDialog, OnUnitChangedListener callback, SimpleDateFormat text, Calendar calendar) {
        this.callback = callback;
        this.text = text;
        this.calendar = calendar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onChanged(text.format(calendar.getTime()));
        dialog.dismiss();
    }
}
