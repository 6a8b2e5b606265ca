/*
 * Finishes creating a patient once the server returns a PatientAddResponseModel. It saves a local
 * Patient built from the request plus the server-assigned ids and status, caches any groups the
 * server created, links the patient to the chosen and new groups, and broadcasts patient and group
 * pulls. A response that parses to null is reported as failure with nothing written. The request
 * model is kept from construction because most of the local record is drawn from it.
 */
package com.rendator.doctor.patientmanagement.relation.action;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.group.model.GroupIdName;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.patientmanagement.relation.model.PatientAddRequestModel;
import com.rendator.doctor.patientmanagement.relation.model.PatientAddResponseModel;
import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

class CreatePatientListener implements Response.Listener<JSONObject> {

    final PatientRelationManager outer;
    private final PatientAddRequestModel request;
    private final ResponseCallback callback;

    CreatePatientListener(PatientRelationManager outer, PatientAddRequestModel request, ResponseCallback callback) {
        this.outer = outer;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<PatientAddResponseModel> parser = new ResultParser<>();
        // A null parse result is the only failure signal checked here; no separate isSuccess call
        // is made.
        PatientAddResponseModel result = parser.parseResult(response.toString(), PatientAddResponseModel.class);
        if (result != null) {
            // The patient row is written first, then the new groups, then the patient's group
            // links, and the broadcasts fire only after all of these writes.
            saveLocalPatient(request, result);
            outer.groupDao.cacheGroups(result.getNewGroups());
            saveNewGroups(request, result);
            outer.context.sendBroadcast(new Intent("com.rendator.doctor.patient.pull"));
            outer.context.sendBroadcast(new Intent("com.rendator.doctor.group.pull"));
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }

    /**
     * Merges request and response into one Patient. Comment, bed, case, birthday and diagnosis
     * fields come from the request, while patient id, guardian id and patient status come from the
     * server. Direction type and relation status are fixed at 1, and the recently-added time is
     * stamped with the current time.
     */
    private void saveLocalPatient(PatientAddRequestModel request, PatientAddResponseModel patientAddResponseModel) {
        Patient patient = new Patient();
        patient.setCommentName(request.getCommentName());
        patient.setCommentInfo(request.getCommentInfo());
        patient.setCommentResidence(request.getCommentResidence());
        patient.setCommentSex(request.getCommentSex());
        // The request's mobile number is stored as the comment mobile.
        patient.setCommentMobile(request.getMobile());
        patient.setPatientId(patientAddResponseModel.getPatientId());
        patient.setGuardianId(patientAddResponseModel.getGuardianId());
        patient.setPatientStatus(patientAddResponseModel.getPatientStatus());
        patient.setDirectionType(1);
        patient.setRelationStatus(1);
        patient.setCommentAvatar(request.getCommentAvatar());
        patient.setSickBedNumber(request.getSickBedNumber());
        patient.setSickCaseNumber(request.getSickCaseNumber());
        patient.setCommentBirthday(request.getCommentBirthday());
        patient.setDiagnosis(request.getDiagnosis());
        patient.setDiseaseCondition(request.getDiseaseCondition());
        patient.setRecentlyAddTime(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss.S"));
        outer.patientDao.savePatient(patient);
    }

    private void saveNewGroups(PatientAddRequestModel request, PatientAddResponseModel result) {
        List<Long> groupIds = collectGroupIds(request, result);
        outer.groupDao.cachePatientGroupIds(result.getPatientId(), groupIds);
    }

    /**
     * Builds the list of group ids to link: the request's groups other than
     * GroupIdName.NO_GROUP_ID, followed by every group the server created. For request groups 3
     * and NO_GROUP_ID and a new group 7, the result is [3, 7]. Duplicates are kept, and a null
     * request, result or group list adds nothing.
     */
    private List<Long> collectGroupIds(PatientAddRequestModel request, PatientAddResponseModel result) {
        List<Long> combinedGroupIds = new ArrayList<>();
        if (request != null && request.getGroups() != null) {
            for (GroupIdName groupIdName : request.getGroups()) {
                if (groupIdName.getGroupId() != GroupIdName.NO_GROUP_ID) {
                    combinedGroupIds.add(groupIdName.getGroupId());
                }
            }
        }

        if (result != null && result.getNewGroups() != null) {
            List<GroupIdName> newCreatedGroups = result.getNewGroups();
            for (GroupIdName group : newCreatedGroups) {
                combinedGroupIds.add(group.getGroupId());
            }
        }
        return combinedGroupIds;
    }


}
