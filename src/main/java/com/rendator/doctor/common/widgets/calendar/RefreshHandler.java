/*
 * Runs updateLayoutHeight for each message on the looper it was created on. Background threads can
 * therefore trigger a resize and invalidate without touching the view themselves.
 */
package com.rendator.doctor.common.widgets.calendar;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final UniversalCalendar calendar;

    RefreshHandler(UniversalCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void handleMessage(Message msg) {
        this.calendar.updateLayoutHeight();
    }
}
