/*
 * Response listener for sending a mobile verification code: a reply that AccountInfoApi.isSuccess
 * accepts leads to onSuccess with an empty string, and other replies call nothing here.
 */
package com.rendator.doctor.account.accountinfo.api;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class MobileCodeListener implements Response.Listener<JSONObject> {
    final AccountInfoApi api;
    private final ResponseCallback callback;

    MobileCodeListener(AccountInfoApi api, ResponseCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (api.isSuccess(response)) {
            callback.onSuccess("");
        }
    }
}
