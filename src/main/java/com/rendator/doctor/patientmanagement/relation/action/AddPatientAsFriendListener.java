/*
 * Passes the server's verdict on an add-as-friend request to the caller's callback without
 * touching local data.
 */
package com.rendator.doctor.patientmanagement.relation.action;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class AddPatientAsFriendListener implements Response.Listener<JSONObject> {

    final PatientRelationManager outer;
    private final ResponseCallback callback;

    AddPatientAsFriendListener(PatientRelationManager outer, ResponseCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<String> parser = new ResultParser<>();
        boolean isSuccess = parser.isSuccess(response.toString());
        // ResultParser judges success from the serialized response text, so local patient data
        // stays unchanged in either branch.
        if (isSuccess) {
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }

}
