/*
 * Handles the server's reply to a query-plans-by-patient request. On statusCode "0" the whole
 * response is turned back into a string and parsed by ResultParser into a QueryPlanResponseModel,
 * which goes to onSuccess. Otherwise result.errorInfo goes to onFailure.
 */
package com.rendator.doctor.followup.plan.api;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plan.model.QueryPlanResponseModel;

import org.json.JSONException;
import org.json.JSONObject;

class QueryPlanResponseListener implements Response.Listener<JSONObject> {
    private final ResponseCallback callback;
    final FollowUpPlanApi restful;

    QueryPlanResponseListener(FollowUpPlanApi restful, ResponseCallback callback) {
        this.restful = restful;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            final String status = jsonObject.getString("statusCode");
            if ("0".equals(status)) {
                final ResultParser<QueryPlanResponseModel> parser = new ResultParser<>();
                final QueryPlanResponseModel model = parser.parseResult(jsonObject.toString(),QueryPlanResponseModel.class);
                this.callback.onSuccess(model);
            } else {
                String errorInfo = jsonObject.getJSONObject("result").getString("errorInfo");
                this.callback.onFailure(errorInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.callback.onFailure(e.getMessage());
        }
    }
}
