/*
 * Tracks the smallest and largest value seen across the chart series and maps a value linearly
 * onto the grid, with the maximum at gridTop and the minimum at gridBottom. updateRange only
 * widens the bounds; nothing here narrows them again.
 */
package com.rendator.doctor.common.widgets;

import java.util.List;

class ValueAxis {

    final MyLineChart chart;
    /**
     * Stay null until updateRange sees a value, and the label methods return an empty string while
     * they are null.
     */
    private Integer maxValue, minValue;

    ValueAxis(MyLineChart chart) {
        this.chart = chart;
        this.maxValue = null;
        this.minValue = null;
    }

    /**
     * Linear map from value to pixel. With max 100, min 0, gridTop 20 and gridBottom 220, value 25 gives 20
     * + 200 × 75 / 100 = 170.
     */
    public float toPixelY(Integer value) {
        // Exact matches on the bounds return the grid edges directly, comparing by reference or by
        // equals, so boxed Integers outside the small-value cache still match.
        if(value == this.maxValue || value != null && value.equals(this.maxValue)) {
            return this.chart.style.gridTop;
        }
        else if(value == this.minValue || value != null && value.equals(this.minValue)) {
            return this.chart.style.gridBottom;
        }
        else {
            float range = (float)maxValue - minValue;
            return this.chart.style.gridTop + Math.abs(this.chart.style.gridTop - this.chart.style.gridBottom) * ((float)maxValue - value) / range;
        }
    }

    public String maxLabel() {
        return maxValue == null ? "" : Integer.toString(maxValue);
    }

    /**
     * Each value from every series is compared against both bounds, so one value can set both when
     * it is the first one seen.
     */
    public void updateRange(List<ChartSeries> series) {
        for(ChartSeries s: series) {
            for(Integer v: s.labels.values()) {
                // update maxValue & minValue
                if(maxValue == null || maxValue < v) {
                    maxValue = v;
                }
                if(minValue == null || minValue > v) {
                    minValue = v;
                }
            }
        }
    }

    public String minLabel() {
        return minValue == null ? "" : Integer.toString(minValue);
    }

}
