/*
 * Handles the reply to a plan period delete by reading statusCode straight from the JSON rather
 * than through ResultParser. It makes no DAO change; its only side effect is a broadcast.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class DeletePlanPeriodListener implements Response.Listener<JSONObject> {
    final PlanTemplateApi api;
    private final ResponseCallback callback;

    DeletePlanPeriodListener(PlanTemplateApi api, ResponseCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Only statusCode "0" counts as success: the plantemplate pull broadcast goes out before the
            // caller hears of it. Any other code reports result.errorInfo.
            if ("0".equals(response.getString("statusCode"))) {
                api.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.plan.followup.plantemplate.pull"));
                callback.onSuccess("ok");
            } else {
                String msg = response.getJSONObject("result").getString("errorInfo");
                callback.onFailure(msg);
            }
        } catch (Exception err) {
            callback.onFailure(err.getMessage());
        }
    }
}
