/*
 * Completes acceptance of a patient's request. Once the manager's isSuccess check passes, it marks
 * the patient confirmed locally, broadcasts a patient pull and then calls back success.
 */
package com.rendator.doctor.patientmanagement.relation.action;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class ConfirmPatientListener implements Response.Listener<JSONObject> {

    final PatientRelationManager outer;
    private final String patientId;
    private final ResponseCallback callback;

    ConfirmPatientListener(PatientRelationManager outer, String patientId, ResponseCallback callback) {
        this.outer = outer;
        this.patientId = patientId;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (outer.isSuccess(response)) {
            // The local confirm runs before the broadcast, so the row is already updated when the
            // pull intent is sent.
            outer.patientDao.confirmPatient(patientId);
            outer.context.sendBroadcast(new Intent("com.rendator.doctor.patient.pull"));
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }

}
