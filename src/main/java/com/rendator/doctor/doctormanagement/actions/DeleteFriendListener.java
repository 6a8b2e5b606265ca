/*
 * Handles the server's JSON reply to a friend deletion. On success it has the DoctorManager remove
 * the deleted doctor's local data and broadcast a refresh, then passes true to the callback.
 * Otherwise it calls onFailure with an empty message.
 */
package com.rendator.doctor.doctormanagement.actions;

import com.android.volley.Response.Listener;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.model.FriendDeleteModel;

import org.json.JSONObject;

class DeleteFriendListener implements Listener<JSONObject> {

    private final DoctorManager manager;
    private final ResponseCallback callback;
    private final FriendDeleteModel model;

    DeleteFriendListener(DoctorManager manager, FriendDeleteModel model, ResponseCallback callback) {
        this.manager = manager;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<Boolean> resultParser = new ResultParser<Boolean>();
        boolean isSuccess = resultParser.isSuccess(response.toString());
        if (isSuccess) {
            // The doctor to drop is named by the request model's toUuid, not by the response.
            manager.removeDoctorData(model.getToUuid());
            manager.broadcastRefresh();
            callback.onSuccess(isSuccess);
        } else {
            callback.onFailure("");
        }

    }
}
