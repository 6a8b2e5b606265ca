/*
 * Turns the server reply to a recovery password reset into the caller's callback: onSuccess when
 * PasswordApi's success check passes, otherwise onFailure, both with an empty string. Unlike the
 * change-password listener, it stores nothing locally.
 */
package com.rendator.doctor.account.password.service;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class ResetPasswordResponseListener implements Response.Listener<JSONObject> {
    final PasswordApi api;
    private final ResponseCallback listener;

    ResetPasswordResponseListener(PasswordApi api,
                                  ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (api.isSuccessResponse(response)) {
            listener.onSuccess("");
        }
        else {
            listener.onFailure("");
        }
    }
}
