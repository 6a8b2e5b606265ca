/*
 * Parses the by-id query reply as a PlanSolutionTemplate and passes it to the callback. A null
 * from parseResult becomes a failure with an empty message, with no DAO write or broadcast.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplate;

import org.json.JSONObject;

class QueryPlanTemplateByIdListener implements Response.Listener<JSONObject> {
    final PlanTemplateApi api;
    private final ResponseCallback callback;

    QueryPlanTemplateByIdListener(PlanTemplateApi api, ResponseCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // queryPlanPeriodById reaches the same endpoint but routes to
        // QueryPlanPeriodTemplateListener instead.
        PlanSolutionTemplate template = new ResultParser<PlanSolutionTemplate>().parseResult(response.toString(), PlanSolutionTemplate.class);
        if (template != null) {
            callback.onSuccess(template);
        } else {
            callback.onFailure("");
        }
    }
}
