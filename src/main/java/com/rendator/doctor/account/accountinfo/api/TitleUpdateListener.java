/*
 * Response listener for the doctor title update: only a JSON reply that PersonalInfoApi.isSuccess
 * accepts leads to the callback's onSuccess with an empty string, and other replies are ignored
 * here.
 */
package com.rendator.doctor.account.accountinfo.api;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class TitleUpdateListener implements Response.Listener<JSONObject> {

    final PersonalInfoApi handler;
    private final ResponseCallback callback;

    TitleUpdateListener(PersonalInfoApi handler, ResponseCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (handler.isSuccess(response)) {
            callback.onSuccess("");
        }
    }
}
