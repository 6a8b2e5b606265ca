package com.rendator.doctor.home;

import com.rendator.doctor.common.widgets.calendar.DateEventPredicate;

import java.util.Date;

/**
 * Marks the calendar days that have todos.
 */
class DateHasEventListener implements DateEventPredicate {
    final TodoFragment fragment;

    DateHasEventListener(TodoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasEvent(Date date) {
        // Dates that format to the same text count as the same day.
        return fragment.dates.contains(fragment.dateFormat.format(date));
    }
}
