/*
 * Handles the server reply to adding a patient as a case. On success it marks the patient as
 * concerned and then either inserts the patient into the local patient store or, if the patient is
 * already stored, updates only its relation fields. It then asks the patient and group lists to
 * refresh. The caller's callback hears success or failure in every branch.
 */
package com.rendator.doctor.patientmanagement.relation.action;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.util.DateUtil;

import java.util.Date;

import org.json.JSONObject;

class AddPatientAsCaseListener implements Response.Listener<JSONObject> {

    final PatientRelationManager outer;
    private final Patient patient;
    private final ResponseCallback callback;

    AddPatientAsCaseListener(PatientRelationManager outer, Patient patient, ResponseCallback callback) {
        this.outer = outer;
        this.patient = patient;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<String> parser = new ResultParser<>();
        boolean isSuccess = parser.isSuccess(response.toString());
        if (isSuccess) {
            patient.setDoctorConcernPatient();
            // The lookup by id decides between insert and update. An existing row keeps its other
            // columns, and only its direction type and relation status change.
            if (outer.patientDao.getPatientById(patient.getPatientId()) == null) {
                String recentlyAddTime = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss.S");
                patient.setRecentlyAddTime(recentlyAddTime);
                outer.patientDao.addPatient(patient);
            } else {
                outer.patientDao.updateRelation(patient.getPatientId(), patient.getDirectionType(), patient.getRelationStatus());
            }
            outer.broadcastPatientAndGroupRefresh();
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }

}
