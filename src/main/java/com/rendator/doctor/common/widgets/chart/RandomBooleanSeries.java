/*
 * Boolean series with repeatable pseudo-random values for sample data.
 */
package com.rendator.doctor.common.widgets.chart;

import java.util.Random;

public class RandomBooleanSeries implements BooleanSeries {
	private int color;
	private long seed;
	private Boolean[] values = null;

	public RandomBooleanSeries(int color, long seed) {
		this.color = color;
		this.seed = seed;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public Boolean[] computeValues(DataPoint[] dataPoints) {
		// Computed once: the first call fixes the length and values, later calls return the same
		// array whatever points they pass, and the same seed gives the same sequence.
		if (values == null) {
			values = new Boolean[dataPoints.length];
			Random r = new Random(seed);
			for (int i = 0; i < dataPoints.length; i++) {
				values[i] = r.nextInt(2) == 1;
			}
		}
		return values;
	}

}
