package com.rendator.doctor.archive.analysis;

import com.rendator.doctor.archive.analysis.model.AnalysisChartDataCacheModel;
import com.rendator.doctor.archive.analysis.model.AnalysisDataList;
import com.rendator.doctor.common.widgets.chart.DataPoint;
import com.rendator.doctor.common.widgets.chart.FloatSeries;

/**
 * One analysis data list as a chart line: its (day-averaged) value at each date group of
 * ChartFragment. A date without a numeric value of this list gives NaN, which the chart skips.
 */
class AnalysisChartSeries implements FloatSeries {
	final ChartFragment fragment;
	private final AnalysisDataList dataList;
	private final int color;

	AnalysisChartSeries(ChartFragment v, AnalysisDataList dataList) {
		this.fragment = v;
		this.dataList = dataList;
		// buildChart sets currentIndex to this list's position before creating its series.
		this.color = ChartFragment.chartColors[v.currentIndex % ChartFragment.chartColors.length];
	}

	@Override
	public int getColor() {
		return color;
	}

	/**
	 * Each point's id is its index in fragment.dateValueList.
	 */
	@Override
	public Float[] computeValues(DataPoint[] dataPoints) {
		Float[] values = new Float[dataPoints.length];
		for (int i = 0; i < dataPoints.length; i++) {
			values[i] = Float.NaN;
			for (AnalysisChartDataCacheModel model : fragment.dateValueList.get(Integer.parseInt(dataPoints[i].getId())).getList()) {
				if (model.getDisplayName().equals(dataList.getDisplayName())) {
					try {
						values[i] = Float.valueOf(model.getValue());
					} catch (NumberFormatException e) {
						// an option value such as 阴性 has no place on the line
					}
				}
			}
		}
		return values;
	}
}
