/*
 * Volley listener for the feedback request: a statusCode of "0" reports success with true, and any
 * other code passes the result's errorInfo to onFailure.
 */
package com.rendator.doctor.product.update;

import com.android.volley.Response;

import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackListener implements Response.Listener<JSONObject> {
    private final ResponseCallback callback;
    final UpdateApi owner;

    FeedbackListener(UpdateApi owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
			try {
				if ("0".equals(response.getString("statusCode"))) {
					this.callback.onSuccess(true);
				} else {
					JSONObject result = response.getJSONObject("result");
					this.callback.onFailure(result.getString("errorInfo"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    }	
}
