/*
 * Runs on the paint thread. For each queued value it scrolls the content renderer, or starts a
 * fling for NaN, then posts a redraw message and sleeps for one frame. Interrupting the thread
 * ends the loop.
 */
package com.rendator.doctor.common.widgets.chart;

/**
 * 绘制线程：取出待处理的值交给内容渲染器，并通知界面重绘
 * 
 */
class PaintLoop implements Runnable {
	final UniversalTendencyChart chart;

	PaintLoop(UniversalTendencyChart chart) {
		this.chart = chart;
	}

	@Override
	public void run() {

		try {
			while (true) {
				// 阻塞等待新值
				Float f = chart.pendingValues.take();
				// Float.equals treats NaN as equal to NaN, which a == test on float values would
				// not.
				if (f.equals(Float.NaN)) {
					// NaN作为结束标记
					chart.contentRenderer.fling(chart.pendingValues);
				} else {
					chart.contentRenderer.scrollBy(f.floatValue());
				}

				// 绘制事件
				chart.handler.obtainMessage().sendToTarget();

				// 维持帧率
				Thread.sleep((long) (1000 / chart.style.getFrameRate()));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
