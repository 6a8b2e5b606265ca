/*
 * Turns gesture callbacks into CalendarDrawer state changes. Scroll deltas accumulate into the
 * drawer's offset, which drawCalendar later turns into week changes, and a tap picks a day of the
 * current week and reports it. Long clicks, double clicks and view switching do nothing.
 */
package com.rendator.doctor.common.widgets.calendar.week;

import com.rendator.doctor.common.widgets.calendar.CalendarController;
import com.rendator.doctor.common.widgets.calendar.ClickPosition;
import com.rendator.doctor.common.widgets.calendar.Dimensions;
import com.rendator.doctor.common.widgets.calendar.DoubleClickPosition;
import com.rendator.doctor.common.widgets.calendar.LongClickPosition;
import com.rendator.doctor.common.widgets.calendar.ScrollOffset;

class CalendarGestureAdapter implements CalendarController {
    final CalendarDrawer calendar;

    CalendarGestureAdapter(CalendarDrawer calendar) {
        this.calendar = calendar;
    }

    @Override
    public float getScrollOffset() {
        return calendar.offset;
    }

    @Override
    public void onScroll(ScrollOffset position) {
        // Deltas add up here; the drawer wraps offset once it nears a full width.
        calendar.offset += position.getOffset();
    }

    @Override
    public void onClick(ClickPosition position) {
        // Taps count only while the strip is at rest, with offset exactly 0. The column is x
        // divided by the day width, truncated, e.g. x 250 with 100-wide days gives index 2.
        if (calendar.offset == 0) {
            int tapped = (int)(position.getX() / calendar.metrics.getDayWidth());
            // 把选中的日期传递出去
            calendar.selectedDate = calendar.currentWeek[tapped].date;
            calendar.locateSelected();
            calendar.selectionListener.setSelectedDate(calendar.selectedDate);
        }
    }

    @Override
    public void onLongClick(LongClickPosition position) {
    }

    @Override
    public void onDoubleClick(DoubleClickPosition position) {
    }

    @Override
    public void switchToMonth() {
    }

    @Override
    public void switchToWeek() {
    }

    @Override
    public Dimensions getDimensions() {
        return null;
    }

}
