/*
 * Sends POST requests through ApiRequest and picks a response listener by request kind. A search
 * request model gets its result parsed into a list of strings, with logging. Any other object gets
 * the same list parsing, but failure is reported when parsing yields null. A raw JSONObject gets
 * only a success flag. Each method also passes the callback to post alongside the listener.
 */
package com.rendator.doctor.common.network;

import android.content.Context;

import com.rendator.doctor.common.model.InputWithSearchRequestModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;

import org.json.JSONObject;

public class HttpRequestHelper {
    private final Context context;

    public HttpRequestHelper(Context context) {
        this.context = context;
    }


    public void sendModelRequest(InputWithSearchRequestModel requestModel, final String requestUrl,
                                 final ResponseCallback callback) {
        ApiRequest apiRequest = new ApiRequest(requestModel);
        // The request model is given to the listener as well, which logs it when the response
        // arrives.
        apiRequest.post(requestUrl, new ModelResponseListener(this, requestModel, callback), callback);
    }

    public void sendObjectRequest(Object requestModel, String requestUrl,
                                  ResponseCallback callback) {
        ApiRequest apiRequest = new ApiRequest(requestModel);
        apiRequest.post(requestUrl, new StringListResponseListener(this, callback), callback);
    }

    public void sendJsonRequest(JSONObject json,
                                String requestUrl, ResponseCallback callback) {
        ApiRequest apiRequest = new ApiRequest(json);
        apiRequest.post(requestUrl, new BooleanResponseListener(this, callback), callback);
    }
}
