/*
 * Converts the analysis query result into the fragment's data lists, one list per analysed item
 * with its dated values, and hands them to buildChart. On success and on failure alike, the
 * loading dialog is dismissed first.
 */
package com.rendator.doctor.archive.analysis;

import java.util.ArrayList;

import com.rendator.doctor.archive.analysis.model.AnalyseDataInfo;
import com.rendator.doctor.archive.analysis.model.AnalysisDataList;
import com.rendator.doctor.archive.analysis.model.AnalysisItem;
import com.rendator.doctor.archive.analysis.model.ValueListModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * ChartFragment's answer to its analysis query: each analysed item becomes a data list under its
 * name, holding its dated values, and the chart is drawn for non-empty data.
 */
class ChartDataCallback extends ResponseCallback {
	final ChartFragment fragment;

	ChartDataCallback(ChartFragment v) {
		this.fragment = v;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object datas) {
		fragment.loadingDialog.dismiss();
		// A fresh list replaces any earlier result, so repeating the query never appends to old
		// data.
		fragment.analysisDataLists = new ArrayList<AnalysisDataList>();
		// The unchecked cast expects a list of AnalyseDataInfo; any other result type throws here.
		for (AnalyseDataInfo info : (ArrayList<AnalyseDataInfo>) datas) {
			ArrayList<AnalysisItem> items = new ArrayList<AnalysisItem>();
			for (ValueListModel value : info.getValueList()) {
				AnalysisItem item = new AnalysisItem();
				item.setDate(value.getOccurrenceTime());
				item.setValue(value.getValue());
				items.add(item);
			}
			AnalysisDataList list = new AnalysisDataList();
			list.setDisplayName(info.getAnalyseName());
			list.setData(items);
			fragment.analysisDataLists.add(list);
		}
		// With no items buildChart is skipped, so nothing new is drawn.
		if (fragment.analysisDataLists.size() > 0) {
			fragment.buildChart(fragment.analysisDataLists);
		}
	}

	@Override
	public void onFailure(String error) {
		fragment.loadingDialog.dismiss();
		// The base failure handling runs only after the dialog is gone.
		super.onFailure(error);
	}
}
