/*
 * Same shape as ColoredIntSeries: a color, a name and Integer values for given data points.
 */
package com.rendator.widgets.chart.model;

public interface NamedIntSeries {
    int color();

    String name();

    Integer[] valuesOf(DataPoint[] dataPoints);
}
