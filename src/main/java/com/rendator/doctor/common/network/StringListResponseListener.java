/*
 * Volley listener for sendObjectRequest. It parses the response's result into a list of strings
 * and reports either success with that list or failure.
 */
package com.rendator.doctor.common.network;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

class StringListResponseListener implements Response.Listener {
    final HttpRequestHelper owner;
    private final ResponseCallback callback;

    StringListResponseListener(HttpRequestHelper owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object arg0) {
        parseStringList((JSONObject) arg0);
    }

    public void parseStringList(JSONObject result) {
        ResultParser<ArrayList<String>> parser = new ResultParser<ArrayList<String>>();
        Type listType = new StringListTypeToken(this).getType();
        // ResultParser works on the response's string form, using the token to keep
        // ArrayList<String> as the target type.
        ArrayList<String> parsedResultList = parser.parseResultAs(result.toString(), listType);
        if (parsedResultList != null) {
            callback.onSuccess(parsedResultList);
        } else {
            // A null parse result is reported as a failure with an empty message.
            callback.onFailure("");
        }
    }
}
