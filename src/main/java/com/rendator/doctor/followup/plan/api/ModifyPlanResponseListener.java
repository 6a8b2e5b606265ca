package com.rendator.doctor.followup.plan.api;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class ModifyPlanResponseListener implements Response.Listener<JSONObject> {
    final FollowUpPlanApi owner;
    private final ResponseCallback callback;

    ModifyPlanResponseListener(FollowUpPlanApi owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            final String status = jsonObject.getString("statusCode");
            if ("0".equals(status)) {
                this.owner.context.sendBroadcast(new Intent("com.rendator.doctor.todo.pull"));
                this.callback.onSuccess("ok");
            } else {
                // A non-zero status is reported with result.errorInfo.
                String errorInfo = jsonObject.getJSONObject("result").getString("errorInfo");
                this.callback.onFailure(errorInfo);
            }
        } catch (Exception e) {
            // A missing field or any other exception is reported as a failure.
            this.callback.onFailure(e.getMessage());
        }
    }
}
