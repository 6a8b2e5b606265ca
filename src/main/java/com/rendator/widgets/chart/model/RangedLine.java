/*
 * Contract for a named, colored line with a Float min and max that yields Float values for given
 * data points.
 */
package com.rendator.widgets.chart.model;

public interface RangedLine {    
    int color();
    
    Float max();

    Float min();
    
    String name();
    
    Float[] valuesOf(DataPoint[] dataPoints);
}
