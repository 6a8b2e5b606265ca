/*
 * Thin network wrapper that posts version-check and feedback requests through ApiRequest. Each
 * request gets a listener that parses the JSON reply, and the same callback receives both parsed
 * results and request errors.
 */
package com.rendator.doctor.product.update;

import android.content.Context;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.product.model.FeedBackRequestModel;
import com.rendator.doctor.product.model.VersionRequestModel;

public class UpdateApi {

	private Context context;

	public UpdateApi(Context context) {
		this.context = context;
	}

	public void checkAppUpdate(VersionRequestModel request, ResponseCallback callback) {
		new ApiRequest(request).post("product/checkappupdate", new VersionListener(this, (callback)), callback);
	}
	public void sendFeedback(String content, ResponseCallback callback) {
		FeedBackRequestModel request = new FeedBackRequestModel(content);
		// The feedback request is given the application's uuid token before it is posted.
		request.setUuidToken(MFileApplication.getInstance().getUuidToken());
		new ApiRequest(request).post("product/feedback", new FeedbackListener(this, (callback)), callback);
	}
}
