/*
 * Turns two-finger pinches on the chart into stepwise zoom calls, keeping the finger distance in
 * lastDistance and the pinch state in the activity's pinching flag.
 */
package com.rendator.doctor.archive.analysis;

import android.view.MotionEvent;
import android.view.View;

import com.rendator.widgets.chart.UniversalTendencyChart;

class ChartPinchTouchListener implements View.OnTouchListener {
	final AnalysisDetailsAct activity;

	private float lastDistance;

	ChartPinchTouchListener(AnalysisDetailsAct v) {
		activity = v;
		lastDistance = 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = activity.distanceBetween(event);
			activity.pinching = true;
			break;
		case MotionEvent.ACTION_MOVE: {
			if (!activity.pinching) {
				break;
			}
			float now = activity.distanceBetween(event);
			// The 50-pixel threshold makes zoom steps discrete: a distance going from 200 to 260
			// zooms in and moves the base to 260, while a later drift to 230 does nothing.
			if ((now - lastDistance) > 50) {
				((UniversalTendencyChart) v).zoomIn();
				lastDistance = now;
			} else if ((now - lastDistance) < (-50)) {
				((UniversalTendencyChart) v).zoomOut();
				lastDistance = now;
			}
			break;
		}
		case MotionEvent.ACTION_POINTER_UP:
			lastDistance = 0;
			activity.pinching = false;
			break;
		}
		// Returning false reports the event as not consumed by this listener.
		return false;
	}
}
