/*
 * Completes deleting a patient: on server success it removes the patient's local data through the
 * manager and broadcasts every refresh, then calls back.
 */
package com.rendator.doctor.patientmanagement.relation.action;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class DeletePatientListener implements Response.Listener<JSONObject> {

    final PatientRelationManager outer;
    private final String patientId;
    private final ResponseCallback callback;

    DeletePatientListener(PatientRelationManager outer, String patientId, ResponseCallback callback) {
        this.outer = outer;
        this.patientId = patientId;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (outer.isSuccess(response)) {
            outer.removePatientData(patientId);
            outer.broadcastRefreshAll();
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }

}
