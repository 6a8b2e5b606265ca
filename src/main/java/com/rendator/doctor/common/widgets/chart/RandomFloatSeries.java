/*
 * Serves a fixed pseudo-random float curve as sample data.
 */
package com.rendator.doctor.common.widgets.chart;

import java.util.Random;

/**
 * 根据特定随机数种子生成float型数值的序列
 * 
 */
public class RandomFloatSeries implements FloatSeries {
	private int color;
	private long seed;
	private Float[] values = null;

	public RandomFloatSeries(int color, long seed) {
		this.color = color;
		this.seed = seed;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public Float[] computeValues(DataPoint[] dataPoints) {
		// Computed on the first call only; later calls return that array regardless of the points
		// passed. The values are whole numbers 0 to 99 stored as floats and repeat for a given
		// seed.
		if (values == null) {
			values = new Float[dataPoints.length];
			Random r = new Random(seed);
			for (int i = 0; i < dataPoints.length; i++) {
				values[i] = (float) r.nextInt(100);

			}
		}
		return values;
	}

}
