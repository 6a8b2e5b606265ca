/*
 * Callback with separate start and end calls, each given the WheelView concerned.
 */
package com.rendator.widgets.wheelview.listener;

import com.rendator.widgets.wheelview.WheelView;

public interface OnWheelChangeListener {
	void onStart(WheelView wheel);

	void onEnd(WheelView wheel);

}
