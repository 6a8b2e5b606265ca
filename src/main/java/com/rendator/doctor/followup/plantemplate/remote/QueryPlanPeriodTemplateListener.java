/*
 * Parses the by-id query reply as a PlanPeriodTemplate and hands that object to the callback. A
 * null from parseResult becomes a failure with an empty message, and nothing is stored or
 * broadcast.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;

import org.json.JSONObject;

class QueryPlanPeriodTemplateListener implements Response.Listener<JSONObject> {
    final PlanTemplateApi api;
    private final ResponseCallback callback;

    QueryPlanPeriodTemplateListener(PlanTemplateApi api, ResponseCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // QueryPlanTemplateByIdListener handles the same endpoint; only the target class differs.
        PlanPeriodTemplate result = new ResultParser<PlanPeriodTemplate>().parseResult(response.toString(), PlanPeriodTemplate.class);
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailure("");
        }
    }
}
