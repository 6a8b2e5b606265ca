/*
 * Handles the server's JSON reply to a friend acknowledgement. When the reply parses as a success,
 * it marks the target doctor as confirmed in the local DAO, broadcasts a pull of confirmed doctors
 * and passes true to the callback. Otherwise it calls onFailure with an empty message.
 */
package com.rendator.doctor.doctormanagement.actions;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.model.FriendAcknowledgeModel;

import org.json.JSONObject;

class AcknowledgeFriendListener implements Listener<JSONObject> {

    private final DoctorManager manager;
    private final ResponseCallback callback;
    private final FriendAcknowledgeModel model;

    AcknowledgeFriendListener(DoctorManager manager, FriendAcknowledgeModel model, ResponseCallback callback) {
        this.manager = manager;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<Boolean> resultParser = new ResultParser<>();
        boolean isSuccess = resultParser.isSuccess(response.toString());
        if (isSuccess) {
        	// The doctor is keyed by the toUuid of the request model, not by anything read from
        	// the response.
        	manager.doctorDao.confirmDoctor(model.getToUuid());
            manager.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.pull.confirmeddoctors"));
            callback.onSuccess(true);
        } else {
            callback.onFailure("");
        }
    }

}
