/*
 * Adapts UniversalCalendar to CalendarController by sending each touch call to the month
 * renderer's touch handler or the week drawer's gesture listener, chosen by viewMode at the moment
 * of the call. Clicks, mode switches and refreshToday then call updateLayoutHeight so the view's
 * height follows the active mode. Double and long clicks go straight to the listeners set on the
 * calendar, if any.
 */
package com.rendator.doctor.common.widgets.calendar;

import java.util.Date;

class CalendarBridge implements CalendarController {

    final UniversalCalendar calendar;

    CalendarBridge(UniversalCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public float getScrollOffset() {
        // Only month uses the month handler; week and every other mode go to the week drawer.
        if (this.calendar.viewMode == ViewMode.month) {
            return this.calendar.monthDrawer.getTouchHandler().getScrollOffset();
        } else {
            return this.calendar.weekDrawer.getGestureListener().getScrollOffset();
        }
    }

    @Override
    public void onClick(ClickPosition position) {
        if (this.calendar.viewMode == ViewMode.month) {
            this.calendar.monthDrawer.getTouchHandler().onClick(position);
        } else {
            this.calendar.weekDrawer.getGestureListener().onClick(position);
        }
        this.calendar.updateLayoutHeight();
    }

    @Override
    public void onScroll(ScrollOffset offset) {
        if (this.calendar.viewMode == ViewMode.month) {
            this.calendar.monthDrawer.getTouchHandler().onScroll(offset);
        } else {
            this.calendar.weekDrawer.getGestureListener().onScroll(offset);
        }
    }

    @Override
    public void onDoubleClick(DoubleClickPosition position) {
        if (calendar.doubleClickListener != null) {
            this.calendar.doubleClickListener.onDoubleClick(position.getX(), position.getY());
        }
    }

    @Override
    public void onLongClick(LongClickPosition position) {
        if (calendar.longClickListener != null) {
            this.calendar.longClickListener.onLongClick(position.getX(), position.getY());
        }
    }

    @Override
    public Dimensions getDimensions() {
        // The size reported to the touch code is that of the active mode's metrics.
        return this.calendar.viewMode == ViewMode.month ? this.calendar.monthView : this.calendar.weekView;
    }

    @Override
    public void switchToMonth() {
        // The month drawer receives the calendar's selected date before viewMode changes and the
        // height is recomputed.
        this.calendar.monthDrawer.setSelectedDate(this.calendar.selectedDate);
        this.calendar.viewMode = ViewMode.month;
        this.calendar.updateLayoutHeight();
    }

    @Override
    public void switchToWeek() {
        this.calendar.weekDrawer.setSelectedDate(this.calendar.selectedDate);
        this.calendar.viewMode = ViewMode.week;
        this.calendar.updateLayoutHeight();
    }

    /**
     * Only the drawer of the current mode receives today's date.
     */
    public void refreshToday() {
        if (this.calendar.viewMode == ViewMode.month) {
            this.calendar.monthDrawer.setSelectedDate(new Date());
        } else {
            this.calendar.weekDrawer.setSelectedDate(new Date());
        }
        this.calendar.updateLayoutHeight();
    }
}
