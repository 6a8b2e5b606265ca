package com.rendator.doctor.archive.analysis;

import com.rendator.doctor.common.widgets.chart.DataPoint;
import com.rendator.doctor.common.widgets.chart.TimeAxis;

import java.util.Arrays;
import java.util.List;

/**
 * ChartFragment's x axis: one point per date group, in the order of its dateValueList. The last
 * one, whose values the fragment's text shows, is selected first.
 */
class AnalysisChartXAxis implements TimeAxis {
	final ChartFragment fragment;
	private final List<DataPoint> points;

	AnalysisChartXAxis(ChartFragment v, DataPoint[] points) {
		this.fragment = v;
		this.points = Arrays.asList(points);
	}

	@Override
	public DataPoint[] getAll() {
		return points.toArray(new DataPoint[points.size()]);
	}

	@Override
	public DataPoint getPrevious(DataPoint center) {
		int i = points.indexOf(center);
		return i > 0 ? points.get(i - 1) : null;
	}

	@Override
	public DataPoint getNext(DataPoint center) {
		int i = points.indexOf(center);
		return i >= 0 && i < points.size() - 1 ? points.get(i + 1) : null;
	}

	@Override
	public int indexOf(DataPoint item) {
		return points.indexOf(item);
	}

	@Override
	public DataPoint getSelected() {
		return points.get(points.size() - 1);
	}
}
