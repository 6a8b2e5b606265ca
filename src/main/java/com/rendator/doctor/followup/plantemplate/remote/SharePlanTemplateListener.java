/*
 * Handles the reply to sharing a plan template with coowners. On a ResultParser success the DAO's
 * coowners for the template are replaced with the request's list, the plantemplate pull broadcast
 * goes out, and the callback succeeds with an empty value. Otherwise the callback fails with an
 * empty message.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.followup.plantemplate.model.SharePlanTemplateRequestModel;

import org.json.JSONObject;

class SharePlanTemplateListener implements Response.Listener<JSONObject> {
    final PlanTemplateApi api;
    /**
     * Source of the coowner list written locally. The reply is only checked for success, so the
     * stored list mirrors what was sent.
     */
    private final SharePlanTemplateRequestModel request;
    private final ResponseCallback callback;

    SharePlanTemplateListener(PlanTemplateApi api, SharePlanTemplateRequestModel request, ResponseCallback callback) {
        this.api = api;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json) {
        if (new ResultParser<>().isSuccess(json.toString())) {
            api.scheduleApi.replaceCoowners(request.getPlanTemplateId(), request.getPlanTemplateCoownerList());
            api.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.plan.followup.plantemplate.pull"));
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }
}
