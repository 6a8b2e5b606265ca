package com.rendator.doctor.followup.plan.api;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class CreatePlanResponseListener implements Response.Listener<JSONObject> {
    final FollowUpPlanApi owner;
    private final ResponseCallback callback;

    CreatePlanResponseListener(FollowUpPlanApi owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            String status = jsonObject.getString("statusCode");
            if ("0".equals(status)) {
                this.owner.context.sendBroadcast(new Intent("com.rendator.doctor.todo.pull"));
                this.owner.context.sendBroadcast(new Intent("com.rendator.doctor.plan.followup.pull"));
                this.callback.onSuccess("ok");
            } else {
                // Any other status is reported with the text at result.errorInfo.
                String errorInfo = jsonObject.getJSONObject("result").getString("errorInfo");
                this.callback.onFailure(errorInfo);
            }
        } catch (Exception e) {
            this.callback.onFailure(e.getMessage());
        }
    }
}
