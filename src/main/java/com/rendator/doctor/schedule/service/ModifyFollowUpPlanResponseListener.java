/*
 * Applies a follow-up plan change locally once the server accepts it. A rejected reply gives
 * failure with an empty message and leaves the local plan untouched.
 */
package com.rendator.doctor.schedule.service;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.schedule.model.ModifyFollowUpPlanRequestModel;

import org.json.JSONObject;

class ModifyFollowUpPlanResponseListener implements Response.Listener<JSONObject> {
    final TodoService service;
    private final ModifyFollowUpPlanRequestModel model;
    private final ResponseCallback callback;

    ModifyFollowUpPlanResponseListener(TodoService service, ModifyFollowUpPlanRequestModel model, ResponseCallback callback) {
        this.service = service;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser resultParser = new ResultParser();
        boolean isSuccess = resultParser.isSuccess(response.toString());
        if (isSuccess) {
            // The broadcast is sent only after this local write, so anything it triggers finds the
            // plan already modified.
            service.planDao.modifyPlan(model);
            Intent broadcastIntent = new Intent("com.rendator.doctor.todo.pull");
            service.context.sendBroadcast(broadcastIntent);
            callback.onSuccess(true);
        } else {
            callback.onFailure("");
        }
    }
}
