/*
 * Parses the template list reply into a List of PlanTemplateSummaryModel and gives it to the
 * callback. A null result fails with an empty message; no local state is touched.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;

import java.util.List;

import org.json.JSONObject;

class QueryPlanTemplateListListener implements Response.Listener<JSONObject> {
    final PlanTemplateApi api;
    private final ResponseCallback callback;

    QueryPlanTemplateListListener(PlanTemplateApi api, ResponseCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // parseResultAs takes a reflected Type rather than a Class because a List loses its
        // element type at runtime. The token subclass keeps that type.
        List<PlanTemplateSummaryModel> result = new ResultParser<List<PlanTemplateSummaryModel>>().parseResultAs(
                response.toString(), new PlanTemplateSummaryTypeToken(this).getType());
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailure("");
        }
    }
}
