/*
 * Contract for an ordered sequence of DataPoints, with a current point, neighbour lookup, index
 * lookup and size.
 */
package com.rendator.widgets.chart.model;

public interface DataSeries {
    DataPoint getCurrent();

    DataPoint getNext(DataPoint current);

    DataPoint getPrevious(DataPoint current);

    DataPoint[] getAll();

    int size();

    int indexOf(DataPoint dataPoint);
}
