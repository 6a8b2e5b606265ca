package com.rendator.doctor.common.widgets;

/**
 * 图表移动线程
 */
class ChartMoveRunnable implements Runnable {
	/** 图表. */
	final MyLineChart chart;

	/**
	 * Instantiates a new chart move runnable.
	 *
	 * @param _chart the _chart
	 */
	ChartMoveRunnable(MyLineChart _chart) {
		chart = _chart;
	}

	@Override
	public void run() {
		while (Thread.currentThread().isAlive()) {
			try {
				Float delta = chart.pendingPoints.take();
				if (delta == Float.NaN) {
					break;
				}
				
				// 记录开始时间
				long now = System.currentTimeMillis();
				chart.axis.scrollBy(delta);
				chart.redrawHandler.obtainMessage().sendToTarget();
				
				// 如果小于25ms，则暂停
				long span = 25 - (System.currentTimeMillis() - now);
				// Pads each step to at least 25 ms, e.g. 5 ms of work sleeps 20, so a fling plays
				// out at no more than 40 steps per second.
				if (span > 0) {
					Thread.sleep(span);
				}

				// next point
				continue;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// terminate the thread
			break;
		}
	}
}
