/*
 * Maps each data point to a repeatable pseudo-random whole-number float in [base, base + range),
 * derived from the point's date plus the series seed, and exposes the line color.
 */
package com.rendator.widgets.chart.data;

import com.rendator.widgets.chart.model.DataPoint;
import com.rendator.widgets.chart.model.PointLine;

import java.util.Random;

public class RandomFloatSeries implements PointLine {

    private int color;
    private long seed;
    private int base;
    private int range;

    /**
     * The first argument is stored as the color.
     */
    public RandomFloatSeries(int line, long seed, int base, int range) {
        this.color = line;
        this.seed = seed;
        this.base = base;
        this.range = range;
    }

    @Override
    public int color() {
        return color;
    }

    @Override
    public Float[] valuesOf(DataPoint[] points) {
        Float[] answers = new Float[points.length];
        for (int i = 0; i < points.length; i++) {
            long curSeed = points[i].getDate().getTime() + seed;
            // nextInt throws IllegalArgumentException unless range is positive; with base 10 and
            // range 5 the values run from 10.0 to 14.0.
            answers[i] = (float) (base + new Random(curSeed).nextInt(range));
        }
        return answers;
    }

}
