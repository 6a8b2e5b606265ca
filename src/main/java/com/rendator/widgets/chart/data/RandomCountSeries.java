/*
 * Gives each data point a repeatable pseudo-random count from 0 to 2, derived only from the
 * point's date and the series seed, together with a fixed name and color.
 */
package com.rendator.widgets.chart.data;

import com.rendator.widgets.chart.model.DataPoint;
import com.rendator.widgets.chart.model.NamedIntSeries;

import java.util.Random;

public class RandomCountSeries implements NamedIntSeries {

    private String title;
    private int color;
    private long seed;

    public RandomCountSeries(String title, int color, long seed) {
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
            // Reseeding for each point means a value does not depend on the order or number of
            // points passed in; nextInt(3) yields 0, 1 or 2.
            long curSeed = points[i].getDate().getTime() + seed;
            answers[i] = new Random(curSeed).nextInt(3);
        }
        return answers;
    }

}
