/*
 * Answers whether a date has an event, for the drawers to mark days.
 */
package com.rendator.doctor.common.widgets.calendar;

import java.util.Date;

public interface DateEventPredicate {
    boolean hasEvent(Date date);
}
