package com.rendator.doctor.common.widgets;

import android.os.Handler;
import android.os.Message;

/**
 * 折线图重画功能
 */
class ChartRedrawHandler extends Handler {
	/** 折线图. */
	final MyLineChart chart;
	
	/**
	 * Instantiates a new chart redraw handler.
	 *
	 * @param _chart the _chart
	 */
	ChartRedrawHandler(MyLineChart _chart) {
		chart = _chart;
	}
	
	@Override
	public void handleMessage(Message _msg) {
		// Runs on the looper this handler was created on, so posts from the move thread invalidate
		// there.
		chart.invalidate();
	}
}
