package com.rendator.doctor.common.widgets;

import java.util.List;

class ValueAxis {

    final MyLineChart chart;
    private Integer maxValue, minValue;

    ValueAxis(MyLineChart chart) {
        this.chart = chart;
        this.maxValue = null;
        this.minValue = null;
    }

    /**
     * Linear map from value to pixel. With max 100, min 0, maxY 20 and minY 220, value 25 gives 20
     * + 200 × 75 / 100 = 170.
     */
    public float toPixelY(Integer value) {
        if(value == this.maxValue) {
            return this.chart.style.maxY;
        }
        else if(value == this.minValue) {
            return this.chart.style.minY;
        }
        else {
            float range = (float)maxValue - minValue;
            return this.chart.style.maxY + Math.abs(this.chart.style.maxY - this.chart.style.minY) * ((float)maxValue - value) / range;
        }
    }

    public String maxLabel() {
        return maxValue == null ? "" : Integer.toString(maxValue);
    }

    /**
     * Only widens the range, so values from earlier calls stay inside it.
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
