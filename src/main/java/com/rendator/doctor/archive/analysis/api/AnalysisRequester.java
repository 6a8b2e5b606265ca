/*
 * Sends the two analysis queries: the possible items for a group and the data for a set of item
 * names. Each posts its request model through ApiRequest to a relative path, with a response
 * listener that parses the success body and the same callback also passed to the request.
 */
package com.rendator.doctor.archive.analysis.api;

import android.content.Context;

import com.rendator.doctor.archive.analysis.model.AnalysisDataListRequestModel;
import com.rendator.doctor.archive.analysis.model.AnalysisGroupRequestModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;

public class AnalysisRequester {

	private final Context context;

	public AnalysisRequester(final Context context) {
		this.context = context;
	}

	public void queryPossibleItems(final AnalysisGroupRequestModel model,
			final ResponseCallback callback) {

		new ApiRequest(model).post(
				"archive/V07/analyse/querypossibleanalyseitems",
				new ItemAnalyseResponseListener(this, callback), callback);
	}

	public void queryAnalyseData(final AnalysisDataListRequestModel model,
			final ResponseCallback callback) {

		new ApiRequest(model).post(
				"archive/V07/analyse/querydatabyanalysenames",
				new AnalyseDataResponseListener(this, callback), callback);
	}
}
