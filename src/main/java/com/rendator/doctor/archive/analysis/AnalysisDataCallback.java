/*
 * Receives the analysis data list for AnalysisDetailsAct, stores it on the activity and draws the
 * chart when it holds at least one entry; success and failure both close the loading dialog.
 */
package com.rendator.doctor.archive.analysis;

import java.util.ArrayList;

import com.rendator.doctor.archive.analysis.model.AnalyseDataInfo;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class AnalysisDataCallback extends ResponseCallback {
	final AnalysisDetailsAct activity;

	AnalysisDataCallback(AnalysisDetailsAct v) {
		this.activity = v;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object datas) {
		// Stored even when null or empty, so the field holds whatever the latest reply carried.
		activity.analyseData = (ArrayList<AnalyseDataInfo>) datas;
		activity.mfileLoadingProgress.dismiss();
		if (activity.analyseData != null && activity.analyseData.size() > 0) {
			activity.showChart(activity.analyseData);
		}
	}

	@Override
	public void onFailure(String error) {
		activity.mfileLoadingProgress.dismiss();
	}
}
