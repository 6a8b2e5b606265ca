/*
 * The calendar's current display mode, read by drawing, measuring and touch routing.
 */
package com.rendator.doctor.common.widgets.calendar;

enum ViewMode {
   month, week, changing;
}
