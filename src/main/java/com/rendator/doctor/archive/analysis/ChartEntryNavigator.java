/*
 * Exposes the date entries of the activity's chartData as a chart series, reading them afresh on
 * each call so it follows any later replacement of chartData.
 */
package com.rendator.doctor.archive.analysis;

import android.graphics.Color;

import java.util.Arrays;

import com.rendator.widgets.chart.model.DataPoint;
import com.rendator.widgets.chart.model.DataSeries;

class ChartEntryNavigator implements DataSeries {
	final AnalysisDetailsAct activity;

	ChartEntryNavigator(AnalysisDetailsAct v) {
		activity = v;

	}

	@Override
	public DataPoint getCurrent() {
		// The last date entry is the starting point; showChart only creates this navigator when
		// there is at least one entry.
		DataPoint[] all = getAll();
		return all[all.length - 1];
	}

	@Override
	public DataPoint getNext(DataPoint cur) {
		// Next moves toward a lower index: from index 2 it returns index 1, and from index 0 or an
		// unknown point (index -1) it returns null.
		int pos = indexOf(cur) - 1;
		if (pos < 0 || pos >= getAll().length) {
			return null;
		} else {
			return getAll()[pos];
		}
	}

	@Override
	public DataPoint getPrevious(DataPoint cur) {
		// Previous moves toward a higher index; an unknown point gives pos 0, which the pos <= 0
		// test turns into null, and so does the last entry.
		int pos = indexOf(cur) + 1;
		if (pos >= getAll().length || pos <= 0) {
			return null;
		} else {
			return getAll()[pos];
		}
	}

	@Override
	public int size() {
		return Color.BLACK;
	}

	@Override
	public DataPoint[] getAll() {
		return activity.chartData.getDateEntries();
	}

	@Override
	public int indexOf(DataPoint dp) {
		return Arrays.asList(getAll()).indexOf(dp);
	}

}
