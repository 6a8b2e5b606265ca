/*
 * Sends one JSON POST to the mobile API, using the body as-is if it is a JSONObject or converting
 * it otherwise. The request goes onto the shared Volley queue tagged with this ApiRequest. Success
 * goes straight to the given listener, and failures go through ErrorCallbackListener.
 */
package com.rendator.doctor.common.util.network;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.model.ObjectToJson;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.error.VolleyErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
	private JsonObjectRequest request;
	private Object body;
	private ErrorListener errorListener;

	public ApiRequest(Object body) {
		this.body = body;
	}

	protected JSONObject buildJsonBody() throws JSONException {
		return body instanceof JSONObject ? (JSONObject) body : ObjectToJson.getJson(body);
	}

	public void post(String api, Listener<JSONObject> listener, ResponseCallback callback) {
		errorListener = new ErrorCallbackListener(this, callback);
		try {
			String url = "https://www.clinic.example/mobile/" + api;
			JSONObject jsonBody = buildJsonBody();

			request = new JsonObjectRequest(Method.POST, url, jsonBody, listener, errorListener);
			// 10 s timeout with one retry; with multiplier 1.0, Volley doubles the timeout, so the
			// retry waits 20 s.
			request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
			VolleyQueue.addRequest(request, this);
			Log.i("FAN", request.toString());
		} catch (Exception e) {
			VolleyError volleyError = new VolleyError(e.toString());
			VolleyErrorHandler.showError(volleyError, MFileApplication.getInstance().getApplicationContext());

			if (callback != null)
				callback.onFailure("");
		}
	}
}
