/*
 * Orders DataPoint entries by ascending date for the axis sort in ChartDataListModel; the stored
 * model is never read by the comparison.
 */
package com.rendator.doctor.archive.analysis.model;

import com.rendator.widgets.chart.model.DataPoint;

import java.util.Comparator;

@SuppressWarnings({ "rawtypes" })
class DateEntryComparator implements Comparator {
	final ChartDataListModel chartModel;
	
	DateEntryComparator(ChartDataListModel chartModel){
		this.chartModel = chartModel;
	}
	
	// Checks before in both directions, so equal dates return 0 and the stable Collections.sort
	// keeps their existing order.
	public int compareDates(DataPoint date1, DataPoint date2) {
		if (date1.getDate().before(date2.getDate())) {
			return -1;
		} else if (date2.getDate().before(date1.getDate())) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareDates((DataPoint)o1,(DataPoint)o2);
	}
}
