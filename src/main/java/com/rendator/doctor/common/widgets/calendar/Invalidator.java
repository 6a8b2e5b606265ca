/*
 * Asks for a relayout and redraw from background threads by posting an empty message to the
 * calendar's refresh handler.
 */
package com.rendator.doctor.common.widgets.calendar;

public class Invalidator {

    final UniversalCalendar calendar;

    public Invalidator(UniversalCalendar calendar) {
        this.calendar = calendar;
    }

    public void requestRedraw() {
        this.calendar.refreshHandler.obtainMessage().sendToTarget();
    }
}
