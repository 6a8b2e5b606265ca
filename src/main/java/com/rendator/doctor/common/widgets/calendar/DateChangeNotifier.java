/*
 * Stores a new selected date on the calendar and fires a "date_changed" event with the old and new
 * dates. PropertyChangeSupport skips the event when both dates are non-null and equal.
 */
package com.rendator.doctor.common.widgets.calendar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.Date;

public class DateChangeNotifier {

    final UniversalCalendar calendar;

    public DateChangeNotifier(UniversalCalendar calender) {
        this.calendar = calender;
    }

    public void setSelectedDate(Date date) {
        PropertyChangeSupport support = this.calendar.dateChangeSupport;
        Date oldDate = this.calendar.selectedDate;
        this.calendar.selectedDate = date;
        support.firePropertyChange(new PropertyChangeEvent(
                this.calendar, "date_changed", oldDate, date));
    }
}
