package com.rendator.widgets.wheelview.listener;

import com.rendator.widgets.wheelview.WheelView;

/**
 * Interface which implements a listener that is notified of changes in the wheel view scrolling
 */
public interface OnWheelScrolledListener {
	/**
	 * Notifies listener about wheel view is scrolled.
	 * 
	 * @param wheel the wheel view
	 * @param oldValue the previous value of item
	 * @param newValue the current value of item
	 */
	void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUserTouch);

}
