/*
 * Handles the reply to sending an invitation to an unregistered patient. It parses the reply into
 * a DoctorSendInviteMessageToPatientResponseModel and, on success, passes the SMS content to the
 * caller.
 */
package com.rendator.doctor.patientmanagement.relation.action;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.relation.model.DoctorSendInviteMessageToPatientResponseModel;

import org.json.JSONObject;

class SendInviteMessageListener implements Response.Listener<JSONObject> {

    final PatientRelationManager outer;
    private final ResponseCallback callback;

    SendInviteMessageListener(PatientRelationManager outer, ResponseCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<DoctorSendInviteMessageToPatientResponseModel> parser = new ResultParser<>();
        DoctorSendInviteMessageToPatientResponseModel result = parser.parseResult(response.toString(), DoctorSendInviteMessageToPatientResponseModel.class);
        // A null parse result is the only failure test. Unlike the other listeners, success here
        // carries the returned SMS content as its payload.
        if (result != null) {
            callback.onSuccess(result.getSmsContent());
        } else {
            callback.onFailure("");
        }
    }

}
