/*
 * Reports the outcome of an archive remind request: success with true when ResultParser reports
 * success, otherwise failure with an empty message. Nothing is stored locally and no broadcast is
 * sent.
 */
package com.rendator.doctor.schedule.service;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class ReviewRemindResponseListener implements Response.Listener<JSONObject> {
    final TodoService service;
    private final ResponseCallback callback;

    ReviewRemindResponseListener(TodoService service, ResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<String> resultParser = new ResultParser<String>();
        boolean result = resultParser.isSuccess(response.toString());
        if (result) {
            callback.onSuccess(true);
        } else {
            callback.onFailure("");
        }
    }
}
