/*
 * Contract for a colored, named series that yields Integer values for a given array of data
 * points.
 */
package com.rendator.widgets.chart.model;

public interface ColoredIntSeries {
    int color();

    String name();

    Integer[] valuesOf(DataPoint[] dataPoints);
}
