/*
 * Integer series with repeatable pseudo-random values for sample data.
 */
package com.rendator.doctor.common.widgets.chart;

import java.util.Random;

public class RandomIntSeries implements IntSeries {
	private int color;
	private long seed;
	private Integer[] values = null;

	public RandomIntSeries(int color, long seed) {
		this.color = color;
		this.seed = seed;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public Integer[] computeValues(DataPoint[] dataPoints) {
		// Filled once with values 0 to 4 sized to the first call's points; later calls return the
		// same array, and the same seed repeats it.
		if (values == null) {
			values = new Integer[dataPoints.length];
			Random r = new Random(seed);
			for (int i = 0; i < dataPoints.length; i++) {
				values[i] = r.nextInt(5);
			}
		}
		return values;
	}

}
