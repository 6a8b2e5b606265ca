package com.rendator.doctor.common.widgets.calendar;

/**
 * Operations the touch code calls on a calendar: read its scroll offset and size, deliver taps and
 * scroll deltas, and switch between month and week.
 */
public interface CalendarController {
    float getScrollOffset();
    void onClick(ClickPosition position);
    void onScroll(ScrollOffset offset);
    void onDoubleClick(DoubleClickPosition position);
    void onLongClick(LongClickPosition position);
    void switchToMonth();
    void switchToWeek();

    Dimensions getDimensions();
}
