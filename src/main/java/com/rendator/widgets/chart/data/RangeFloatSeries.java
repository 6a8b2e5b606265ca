/*
 * Generates repeatable pseudo-random float values for each data point and reports the bounds they
 * fall in: min() returns min and max() returns min + range. Each value depends only on the point's
 * date and the series seed.
 */
package com.rendator.widgets.chart.data;

import com.rendator.widgets.chart.model.DataPoint;
import com.rendator.widgets.chart.model.RangedLine;

import java.util.Random;

public class RangeFloatSeries implements RangedLine {

    private String title;
    private int color;
    private long seed;
    private int min;
    private int range;

    public RangeFloatSeries(String title, int color, long seed, int min,
            int range) {
        this.title = title;
        this.color = color;
        this.seed = seed;
        this.min = min;
        this.range = range;
    }

    @Override
    public int color() {
        return color;
    }

    /**
     * The generated values never reach this bound: nextInt(range) tops out at range - 1, so with
     * min 0 and range 10 values go up to 9.0 while max() reports 10.0.
     */
    @Override
    public Float max() {
        return (float) (min + range);
    }

    @Override
    public Float min() {
        return (float) min;
    }

    @Override
    public String name() {
        return title;
    }

    @Override
    public Float[] valuesOf(DataPoint[] points) {
        Float[] answers = new Float[points.length];
        for (int i = 0; i < points.length; i++) {
            long curSeed = points[i].getDate().getTime() + seed;
            // range must be positive or nextInt throws IllegalArgumentException.
            answers[i] = (float) (min + new Random(curSeed).nextInt(range));
        }
        return answers;
    }

}
