/*
 * Forwards every touch on the view to the calendar's touch controller unless the calendar's view
 * mode is changing, and always reports the touch as consumed.
 */
package com.rendator.doctor.common.widgets.calendar;

import android.view.MotionEvent;
import android.view.View;

class CalendarTouchListener implements View.OnTouchListener {
    final UniversalCalendar calendar;
    
    CalendarTouchListener(UniversalCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (calendar.viewMode != ViewMode.changing) {
            calendar.touchController.onTouch(event);
        }
        
        return true;
    }
}
