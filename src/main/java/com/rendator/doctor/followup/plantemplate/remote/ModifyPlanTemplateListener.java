/*
 * Handles the reply to a plan template modify. When ResultParser judges the JSON a success, the
 * plantemplate pull broadcast goes out before the callback gets an empty success value; otherwise
 * the callback fails with an empty message. No DAO write happens here, unlike the share and delete
 * replies.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.ResultParser;

import org.json.JSONObject;

class ModifyPlanTemplateListener implements Response.Listener<JSONObject> {
    final PlanTemplateApi api;
    private final ResponseCallback callback;

    ModifyPlanTemplateListener(PlanTemplateApi api, ResponseCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json) {
        if (new ResultParser<>().isSuccess(json.toString())) {
            api.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.plan.followup.plantemplate.pull"));
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }
}
