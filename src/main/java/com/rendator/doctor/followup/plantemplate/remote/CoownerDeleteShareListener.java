/*
 * Handles the reply to removing a coowner share. When ResultParser reports success, three steps
 * run in order: the DAO resets the coowner direction for the request's template id, the
 * plantemplate pull broadcast goes out, and the callback succeeds with an empty value. Otherwise
 * the callback fails with an empty message.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.followup.plantemplate.model.DeleteOwnOrSharePlanTemplateRequestModel;

import org.json.JSONObject;

class CoownerDeleteShareListener implements Response.Listener<JSONObject> {
    final PlanTemplateApi api;
    /**
     * Held only so the template id can be read once the server confirms.
     */
    private final DeleteOwnOrSharePlanTemplateRequestModel request;
    private final ResponseCallback callback;

    CoownerDeleteShareListener(PlanTemplateApi api, DeleteOwnOrSharePlanTemplateRequestModel request, ResponseCallback callback) {
        this.api = api;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json) {
        if (new ResultParser<>().isSuccess(json.toString())) {
            // The local reset runs before both the broadcast and the callback, so the DAO is
            // already updated when either one fires.
            api.scheduleApi.resetCoownerDirection(request.getPlanTemplateId());
            api.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.plan.followup.plantemplate.pull"));
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }
}
