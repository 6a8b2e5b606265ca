package com.rendator.doctor.followup.plan.api;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plan.model.FollowUpPlanDeleteModel;

import org.json.JSONObject;

class DeletePlanResponseListener implements Response.Listener<JSONObject> {
    final FollowUpPlanApi owner;
    private final ResponseCallback callback;
    private final FollowUpPlanDeleteModel model;

    DeletePlanResponseListener(FollowUpPlanApi owner, FollowUpPlanDeleteModel model, ResponseCallback callback) {
        this.owner = owner;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            final String status = jsonObject.getString("statusCode");
            if ("0".equals(status)) {
                this.owner.context.sendBroadcast(new Intent("com.rendator.doctor.todo.pull"));
                this.owner.context.sendBroadcast(new Intent("com.rendator.doctor.plan.followup.pull"));
                // This runs only after the server has confirmed the deletion. If it throws, the
                // catch below sends onFailure in place of onSuccess, even though the broadcasts
                // have already gone out.
                this.owner.scheduleDao.markPlanDeleted(this.model.getPlanId());
                this.callback.onSuccess("ok");
            } else {
                String errorInfo = jsonObject.getJSONObject("result").getString("errorInfo");
                this.callback.onFailure(errorInfo);
            }
        } catch (Exception e) {
            this.callback.onFailure(e.getMessage());
        }
    }
}
