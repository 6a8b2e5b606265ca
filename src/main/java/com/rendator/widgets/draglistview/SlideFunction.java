/*
 * Maps a normalized position and a time to a scroll speed.
 */
package com.rendator.widgets.draglistview;

public interface SlideFunction {

	float interpolate(float normalTime,long time);
}
