/*
 * Width and height of a calendar view's drawn area.
 */
package com.rendator.doctor.common.widgets.calendar;

public interface Dimensions {
    float getWidth();
    float getHeight();
}
