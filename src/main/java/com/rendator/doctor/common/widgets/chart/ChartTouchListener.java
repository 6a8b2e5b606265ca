/*
 * Forwards every touch event on the chart to its content renderer, together with the queue the
 * paint thread reads. It returns true, so the view consumes all events.
 */
package com.rendator.doctor.common.widgets.chart;

import android.view.MotionEvent;
import android.view.View;

/**
 * 趋势图触屏监听器，把触屏事件交给内容渲染器处理
 * 
 */
class ChartTouchListener implements View.OnTouchListener {
	final UniversalTendencyChart chart;

	ChartTouchListener(UniversalTendencyChart chart) {
		this.chart = chart;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		chart.contentRenderer.onTouchEvent(event, chart.pendingValues);
		return true;
	}

}
