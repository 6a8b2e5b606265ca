/*
 * Callback contract that reports a selected position as a single int.
 */
package com.rendator.doctor.followup.common.listener;

public interface PositionListener {
	void onPositionSelected(int position);
}
