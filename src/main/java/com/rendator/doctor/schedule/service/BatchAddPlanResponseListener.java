/*
 * Turns the batch plan add reply into a callback result: success when ResultParser reports
 * success, otherwise failure with an empty message.
 */
package com.rendator.doctor.schedule.service;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class BatchAddPlanResponseListener implements Response.Listener<JSONObject> {
    final TodoService service;
    private final ResponseCallback callback;

    BatchAddPlanResponseListener(TodoService service, ResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<String> resultParser = new ResultParser<String>();
        boolean result = resultParser.isSuccess(response.toString());
        if (result) {
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }

        // Both broadcasts are sent after the callback even when the reply failed. A transport
        // error goes to the error listener instead, and then neither broadcast is sent.
        service.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.todo.pull"));
        service.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.plan.followup.pull"));
    }
}
