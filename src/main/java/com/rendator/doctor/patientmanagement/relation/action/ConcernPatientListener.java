/*
 * Handles the reply to a concern request: on server success it sets the patient's local concern
 * flag, then reports the outcome to the caller's callback.
 */
package com.rendator.doctor.patientmanagement.relation.action;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.relation.model.ConcernPatientModel;

import org.json.JSONObject;

class ConcernPatientListener implements Response.Listener<JSONObject> {

    final PatientRelationManager outer;
    private final ConcernPatientModel model;
    private final ResponseCallback callback;

    ConcernPatientListener(PatientRelationManager outer, ConcernPatientModel model, ResponseCallback callback) {
        this.outer = outer;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<String> parser = new ResultParser<>();
        boolean isSuccess = parser.isSuccess(response.toString());
        if (isSuccess) {
            // Flag 1 is the value getConcernedPatients filters for, so after this write a
            // confirmed patient appears in that list. The write happens only after the server
            // agrees.
            outer.patientDao.updateConcernFlag(model.getPatientId(), 1);
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }
}
