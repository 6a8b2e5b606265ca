/*
 * Receives bounds together with a checked flag, or bounds alone when the position changes.
 */
package com.rendator.widgets;

public interface OnPositionChangedListener {
    public void onChecked(boolean isChecked, int left, int top, int right, int bottom);


    public void onPositionChanged(int left, int top, int right, int bottom);
}
