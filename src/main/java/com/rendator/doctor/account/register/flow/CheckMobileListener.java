/*
 * Turns the JSON reply of the mobile-number check into a plain pass or fail on the given callback,
 * with no data carried either way.
 */
package com.rendator.doctor.account.register.flow;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class CheckMobileListener implements Response.Listener<JSONObject> {
    private final ResponseCallback callback;

    CheckMobileListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The whole reply goes to ResultParser as text, and only its yes-or-no verdict is used
        // here.
        if (new ResultParser<String>().isSuccess(response.toString())) {
            callback.onSuccess((Object) "");
        } else {
            callback.onFailure("");
        }
    }
}
