/*
 * Produces a repeatable pseudo-random true/false value for each data point, so the same date and
 * seed always give the same answer and redraws stay stable; the name and color are fixed at
 * construction.
 */
package com.rendator.widgets.chart.data;

import com.rendator.widgets.chart.model.BooleanSeries;
import com.rendator.widgets.chart.model.DataPoint;

import java.util.Random;

public class RandomBoolSeries implements BooleanSeries {

    private String title;
    private int color;
    private long seed;

    public RandomBoolSeries(String title, int color, long seed) {
        this.title = title;
        this.color = color;
        this.seed = seed;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public Boolean[] valuesOf(DataPoint[] points) {
        Boolean[] answers = new Boolean[points.length];
        for (int i = 0; i < points.length; i++) {
            // A fresh Random seeded from the point's epoch millis plus the series seed makes each
            // value depend only on that date; nextInt(3) == 1 is true in about one case of three.
            long curSeed = points[i].getDate().getTime() + seed;
            answers[i] = new Random(curSeed).nextInt(3) == 1;
        }
        return answers;
    }

    @Override
    public String getName() {
        return title;
    }

}
