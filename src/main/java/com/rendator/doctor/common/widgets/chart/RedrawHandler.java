/*
 * Runs updateHeight for each message on the looper it was created with, so messages from the paint
 * thread resize and invalidate the chart on that thread.
 */
package com.rendator.doctor.common.widgets.chart;

import android.os.Handler;
import android.os.Message;

/**
 * 用于更新高度，并重新绘图
 * 
 */
class RedrawHandler extends Handler {
	final UniversalTendencyChart chart;

	RedrawHandler(UniversalTendencyChart chart) {
		this.chart = chart;
	}

	@Override
	public void handleMessage(Message msg) {
		chart.updateHeight();
	}
}
