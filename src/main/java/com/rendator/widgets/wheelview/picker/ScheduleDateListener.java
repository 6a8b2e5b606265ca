/*
 * Callback for the full date and time from schedule picker wheels.
 */
package com.rendator.widgets.wheelview.picker;

public interface ScheduleDateListener {
    public abstract void onDateTimeChanged(int year, int month, int day, int dayOfWeek, int hour, int minute);
}
