/*
 * Contract for a chart's data: a name, a Float value range and the lines to plot.
 */
package com.rendator.widgets.chart.model;

public interface ChartDataSource {

    String name();

    Float max();

    Float min();

    PointLine[] pointLines();

}
