/*
 * Turns the reply of an export-execute request into a yes/no outcome. ResultParser.isSuccess on
 * the raw JSON text chooses between onSuccess(true) and onFailure. Nothing is written locally.
 */
package com.rendator.doctor.followup.form.service;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class ExportExecuteListener implements Response.Listener {
    final FollowUpFormService service;
    private final ResponseCallback callback;

    ExportExecuteListener(FollowUpFormService service, ResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void handleResponse(JSONObject response) {
        if (new ResultParser().isSuccess(response.toString())) {
            this.callback.onSuccess(Boolean.valueOf(true));
        } else {
            this.callback.onFailure("");
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
