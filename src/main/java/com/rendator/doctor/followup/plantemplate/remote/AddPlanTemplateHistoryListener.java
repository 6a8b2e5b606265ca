/*
 * Handles the server reply to adding a plan template history entry. A statusCode of "0" counts as
 * success: the callback hears "ok" first, then the plantemplate pull broadcast is sent. Any other
 * code passes result.errorInfo to onFailure.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class AddPlanTemplateHistoryListener implements Response.Listener<JSONObject> {
    final PlanTemplateHistoryApi api;
    private final ResponseCallback callback;

    AddPlanTemplateHistoryListener(PlanTemplateHistoryApi api, ResponseCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try{
            if ("0".equals(response.getString("statusCode"))) {
                callback.onSuccess("ok");
                api.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.plan.followup.plantemplate.pull"));
            }else {
                String msg = response.getJSONObject("result").getString("errorInfo");
                callback.onFailure(msg);
            }
        }
        catch (Exception err){
            callback.onFailure(err.getMessage());
        }
    }
}
