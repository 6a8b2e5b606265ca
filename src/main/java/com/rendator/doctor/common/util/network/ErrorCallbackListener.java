/*
 * Volley error listener for ApiRequest: it shows the mapped error toast, then reports the failure
 * to the caller's callback.
 */
package com.rendator.doctor.common.util.network;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.error.VolleyErrorHandler;

class ErrorCallbackListener implements ErrorListener {

	final ApiRequest apiRequest;
	private final ResponseCallback callback;
	
	ErrorCallbackListener(ApiRequest apiRequest, ResponseCallback callback) {
		this.apiRequest = apiRequest;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		VolleyErrorHandler.showError(error, MFileApplication.getInstance().getApplicationContext());
		// The empty string keeps ResponseCallback from showing a second toast; a null callback is
		// skipped.
		if(callback != null)
			callback.onFailure("");
	}
}
