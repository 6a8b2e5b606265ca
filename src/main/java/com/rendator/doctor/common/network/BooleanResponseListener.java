/*
 * Volley response listener used by HttpRequestHelper.sendJsonRequest. It reduces the JSON response
 * to a success flag and hands that flag to the caller's ResponseCallback.
 */
package com.rendator.doctor.common.network;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONObject;

class BooleanResponseListener implements Response.Listener {
    final HttpRequestHelper owner;
    private final ResponseCallback callback;

    BooleanResponseListener(HttpRequestHelper owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The flag comes from ResultParser.isSuccess on the response text. It goes to onSuccess
     * whether it is true or false, so callers must check the value.
     */
    public void parseBoolean(JSONObject result) {
        ResultParser<ArrayList<String>> parser = new ResultParser<ArrayList<String>>();
        Boolean isSuccess = parser.isSuccess(result.toString());
        callback.onSuccess(isSuccess);
    }

    @Override
    public void onResponse(Object arg0) {
        // The cast assumes the request delivers a JSONObject. Any other type throws
        // ClassCastException.
        parseBoolean((JSONObject) arg0);
    }
}
