/*
 * Callback that receives a single selected string.
 */
package com.rendator.widgets.wheelview.listener;

public interface OnStringSelectedListener {
	void onSelected(String selectedString);
}
