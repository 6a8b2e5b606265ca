/*
 * Handles the reply to a plan template add by parsing it into an AddPlanTemplateResponseModel. On
 * success the caller receives the new template id and a followup pull broadcast goes out. The DAO
 * then stores the request model together with the parsed reply, so the template is kept locally as
 * well as on the server.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateResponseModel;

import org.json.JSONObject;

class AddPlanTemplateListener implements Response.Listener<JSONObject> {
    final PlanTemplateApi api;
    private final ResponseCallback callback;
    /**
     * Kept from the request so the local save can pair what was sent with what the server
     * returned.
     */
    private final AddPlanTemplateRequestModel model;

    AddPlanTemplateListener(PlanTemplateApi api, ResponseCallback callback, AddPlanTemplateRequestModel model) {
        this.api = api;
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onResponse(JSONObject response) {
        AddPlanTemplateResponseModel result = new ResultParser<AddPlanTemplateResponseModel>().parseResult(response.toString(), AddPlanTemplateResponseModel.class);
        // A null from parseResult is the only failure signal here, and it is reported with an
        // empty message.
        if (result != null) {
            callback.onSuccess(result.getTemplateId());
            // This action is the followup pull, not the plantemplate pull that the other listeners
            // in this package send.
            api.context.sendBroadcast(new Intent("com.rendator.doctor.plan.followup.pull"));
            api.scheduleApi.saveNewTemplate(model, result);
        } else {
            callback.onFailure("");
        }
    }
}
