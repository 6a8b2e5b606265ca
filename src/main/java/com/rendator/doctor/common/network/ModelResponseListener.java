/*
 * Volley listener for sendModelRequest. It logs the original request model and the raw response
 * under the tag "FAN", then parses the response's result as a list of strings and hands it to the
 * callback.
 */
package com.rendator.doctor.common.network;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rendator.doctor.common.model.InputWithSearchRequestModel;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

class ModelResponseListener implements Response.Listener {
    final HttpRequestHelper owner;
    private final InputWithSearchRequestModel model;
    private final ResponseCallback callback;

    ModelResponseListener(HttpRequestHelper owner, InputWithSearchRequestModel model, ResponseCallback callback) {
        this.owner = owner;
        this.model = model;
        this.callback = callback;
    }


    @Override
    public void onResponse(Object arg0) {
        handleResponse((JSONObject) arg0);
    }

    public void handleResponse(JSONObject result) {
        // The model is re-serialized at response time, so the log shows its state then, not when
        // the request was sent.
        Log.i("FAN", new Gson().toJson(model).toString());
        Log.i("FAN", result.toString());
        ResultParser<ArrayList<String>> parser = new ResultParser<ArrayList<String>>();
        Type listType = new LoggedStringListTypeToken(this).getType();
        ArrayList<String> parsedResultList = parser.parseResultAs(
                result.toString(), listType);
        // Unlike StringListResponseListener, a null parse result still goes to onSuccess, so the
        // callback must handle null.
        callback.onSuccess(parsedResultList);
    }
}
