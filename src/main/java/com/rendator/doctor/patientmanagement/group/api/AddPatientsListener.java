/*
 * Handles the server reply to an add-patients-to-group request. When the repository judges the
 * reply a success, the patient ids and group id that were sent are written to the local cache, and
 * then the caller gets success with an empty payload.
 */
package com.rendator.doctor.patientmanagement.group.api;

import com.android.volley.Response.Listener;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.group.model.AddPatientsToGroupModel;

import org.json.JSONObject;

class AddPatientsListener implements Listener<JSONObject> {
    final GroupRepository repository;
    /**
     * The sent request, whose ids are reused so the cache matches what the server accepted.
     */
    private final AddPatientsToGroupModel model;
    private final ResponseCallback callback;

    AddPatientsListener(GroupRepository repository, AddPatientsToGroupModel model, ResponseCallback callback) {
        this.repository = repository;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (repository.isResponseOk(response)) {
            repository.localDataSource.addPatientsToGroup(model.getPatientIds(), model.getGroupId());
            callback.onSuccess("");
        }
    }
}
