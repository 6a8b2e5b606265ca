/*
 * Handles the reply to ignoring a patient's request: on success it marks the patient hated in the
 * local store, then reports the outcome to the caller.
 */
package com.rendator.doctor.patientmanagement.relation.action;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class HatePatientListener implements Response.Listener<JSONObject> {

    final PatientRelationManager outer;
    private final String patientId;
    private final ResponseCallback callback;

    HatePatientListener(PatientRelationManager outer, String patientId, ResponseCallback callback) {
        this.outer = outer;
        this.patientId = patientId;
        this.callback = callback;
    }


    @Override
    public void onResponse(JSONObject response) {
        if (outer.isSuccess(response)) {

            // Unlike delete and confirm, no refresh broadcast follows this write.
            outer.patientDao.markPatientHated(patientId);

            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }

}
