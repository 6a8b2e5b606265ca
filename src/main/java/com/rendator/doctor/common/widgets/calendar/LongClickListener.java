package com.rendator.doctor.common.widgets.calendar;

/**
 * Called on a long press with the press's view coordinates.
 */
public interface LongClickListener {
    void onLongClick(float x, float y);
}
