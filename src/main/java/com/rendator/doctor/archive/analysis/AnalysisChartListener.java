package com.rendator.doctor.archive.analysis;

import com.rendator.doctor.archive.analysis.model.AnalysisChartDataCacheModel;
import com.rendator.doctor.common.widgets.chart.DataPoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * When the doctor scrolls the chart to another date, the text shows that date's name:value pairs,
 * one per line, as buildChart does for the last date.
 */
class AnalysisChartListener implements PropertyChangeListener {
	final ChartFragment fragment;

	AnalysisChartListener(ChartFragment v) {
		this.fragment = v;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// The new point's id is its index in dateValueList.
		DataPoint point = (DataPoint) event.getNewValue();
		StringBuilder builder = new StringBuilder();
		for (AnalysisChartDataCacheModel model : fragment.dateValueList.get(Integer.parseInt(point.getId())).getList()) {
			builder.append(model.getDisplayName()).append(":").append(model.getValue()).append("\n");
		}
		fragment.contentText.setText(builder.toString());
	}
}
