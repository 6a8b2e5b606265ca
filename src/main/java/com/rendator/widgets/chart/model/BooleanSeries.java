/*
 * Contract for a named, colored series that yields Boolean values for a given array of data
 * points.
 */
package com.rendator.widgets.chart.model;

public interface BooleanSeries {
    int getColor();

    String getName();

    Boolean[] valuesOf(DataPoint[] dataPoints);
}
