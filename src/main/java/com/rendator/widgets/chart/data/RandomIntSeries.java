/*
 * Assigns each data point a repeatable pseudo-random integer, seeded by the point's date in millis
 * plus the series seed, alongside a name and color.
 */
package com.rendator.widgets.chart.data;

import com.rendator.widgets.chart.model.ColoredIntSeries;
import com.rendator.widgets.chart.model.DataPoint;

import java.util.Random;

public class RandomIntSeries implements ColoredIntSeries {

    private String title;
    private int color;
    private long seed;

    public RandomIntSeries(String title, int color, long seed) {
        this.color = color;
        this.seed = seed;
        this.title = title;
    }

    @Override
    public int color() {
        return color;
    }

    @Override
    public String name() {
        return title;
    }

    @Override
    public Integer[] valuesOf(DataPoint[] points) {
        Integer[] answers = new Integer[points.length];
        for (int i = 0; i < points.length; i++) {
            // nextInt(20) yields 0 to 19 and the +1 shifts that to 1 to 20, so no value is ever
            // zero.
            answers[i] = new Random(points[i].getDate().getTime() + seed)
                    .nextInt(20) + 1;
        }
        return answers;
    }

}
