/*
 * Sample ChartDataSource with a fixed name, a value range of 30 to 130, and two black
 * RandomFloatSeries lines. pointLines builds new series objects on every call.
 */
package com.rendator.widgets.chart;

import android.graphics.Color;

import com.rendator.widgets.chart.model.ChartDataSource;
import com.rendator.widgets.chart.model.PointLine;
import com.rendator.widgets.chart.data.RandomFloatSeries;

class DemoChartData implements ChartDataSource {

    DemoChartData(UniversalTendencyChart chart) {
        this.chart = chart;
    }

    final UniversalTendencyChart chart;

    @Override
    public String name() {
        return "测试";
    }

    @Override
    public Float max() {
        return 130.0f;
    }

    @Override
    public Float min() {
        return 30.0f;
    }

    @Override
    public PointLine[] pointLines() {
        return new PointLine[]{new RandomFloatSeries(Color.BLACK, 103, 30, 100), new RandomFloatSeries(Color.BLACK, 32, 30, 100)};
    }
}
