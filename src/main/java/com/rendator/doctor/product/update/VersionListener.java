/*
 * Volley listener for the version check. It logs the raw reply, maps the result object to a
 * VersionModel with Gson when statusCode is "0", and otherwise forwards the result's errorInfo.
 */
package com.rendator.doctor.product.update;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.product.model.VersionModel;

import org.json.JSONObject;

class VersionListener implements Response.Listener<JSONObject> {
    final UpdateApi owner;
    private final ResponseCallback callback;
    
	VersionListener(UpdateApi owner, ResponseCallback callback) {
		this.owner = owner;
	    this.callback = callback;
	}

    @Override
    public void onResponse(JSONObject response) {
			Log.i("FAN", response.toString());
			try {
				if ("0".equals(response.getString("statusCode"))) {
					JSONObject result = response.getJSONObject("result");
					Gson versionModel = new Gson();
					VersionModel version = versionModel.fromJson(result.toString(),
							VersionModel.class);
					this.callback.onSuccess(version);
				} else {
					JSONObject result = response.getJSONObject("result");
					String errorInfo = result.getString("errorInfo");
					this.callback.onFailure(errorInfo);
				}
			} catch (Exception e) {
				this.callback.onFailure(e.getMessage());
			}
    }
}
