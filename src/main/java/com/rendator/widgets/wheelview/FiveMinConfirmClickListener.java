/*
 * Handles the confirm button of the five-minute schedule dialog. It formats the shared calendar,
 * which the change handler keeps in step with the wheels, passes the text to onChanged and
 * dismisses.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;
import com.rendator.widgets.util.DateUtil;

import java.util.Calendar;

class FiveMinConfirmClickListener implements DialogInterface.OnClickListener {
    final ScheduleFiveMinDialog owner;
    private final OnUnitChangedListener callback;
    private final Calendar calendar;
    FiveMinConfirmClickListener(ScheduleFiveMinDialog owner, OnUnitChangedListener callback, Calendar calendar) {
        this.owner = owner;
        this.callback = callback;
        this.calendar = calendar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text uses the pattern yyyy-MM-dd HH:mm:ss. The change handler zeroes the seconds, so
        // they read 00 once the wheels have reported a change.
        this.callback.onChanged(DateUtil.formatDate(
                this.calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
        dialog.dismiss();
    }
}
