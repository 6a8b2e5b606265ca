/*
 * Contract for a colored line that yields Float values for a given array of data points.
 */
package com.rendator.widgets.chart.model;

public interface PointLine {
    int color();

    Float[] valuesOf(DataPoint[] dataPoints);
}
