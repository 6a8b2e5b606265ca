/*
 * Called on a double tap with the tap's view coordinates.
 */
package com.rendator.doctor.common.widgets.calendar;

public interface DoubleClickListener {
    void onDoubleClick(float x, float y);
}
