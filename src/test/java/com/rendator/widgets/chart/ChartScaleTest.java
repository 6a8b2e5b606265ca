/*
 * Checks ChartMetrics arithmetic: start = startUnits × unit, ratio = start / scale, and scale is
 * never below 3.
 */
package com.rendator.widgets.chart;

import static org.junit.Assert.assertEquals;

import com.rendator.widgets.chart.model.ChartMetrics;

import org.junit.Test;

/** Zooming changes the column width, start / scale, with at least three columns. */
public class ChartScaleTest {

	@Test
	public void columnWidthFollowsScaleWithThreeColumnsAtLeast() {
		ChartMetrics metrics = new ChartMetrics();
		metrics.setUnit(2f);
		metrics.setStartUnits(150);
		assertEquals(300f, metrics.getStart(), 0);
		// 300 / 60 shows a default scale of 5; a scale of 1 is raised to 3, giving 300 / 3 = 100.
		assertEquals(60f, metrics.getRatio(), 0);
		metrics.setScale(10);
		assertEquals(30f, metrics.getRatio(), 0);
		metrics.setScale(1);
		assertEquals(3f, metrics.getScale(), 0);
		assertEquals(100f, metrics.getRatio(), 0);
	}
}
