/*
 * Handles the reply to deleting an own or shared plan template, in the same steps as the
 * coowner-remove reply. On a ResultParser success it resets the coowner direction locally,
 * broadcasts the plantemplate pull and then reports an empty success. Any other reply fails with
 * an empty message.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.followup.plantemplate.model.DeleteOwnOrSharePlanTemplateRequestModel;

import org.json.JSONObject;

class DeleteOwnOrSharePlanTemplateListener implements Response.Listener<JSONObject> {
    final PlanTemplateApi api;
    /**
     * The request is kept only to read its template id after the server confirms.
     */
    private final DeleteOwnOrSharePlanTemplateRequestModel request;
    private final ResponseCallback callback;

    DeleteOwnOrSharePlanTemplateListener(PlanTemplateApi api,
                                         DeleteOwnOrSharePlanTemplateRequestModel request,
                                         ResponseCallback callback) {
        this.api = api;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json) {
        if (new ResultParser<>().isSuccess(json.toString())) {
            // The only DAO change made here is resetting the coowner direction for that id, and it
            // happens before the broadcast and the callback.
            api.scheduleApi.resetCoownerDirection(request.getPlanTemplateId());
            api.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.plan.followup.plantemplate.pull"));
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }
}
