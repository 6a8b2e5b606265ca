/*
 * Handles the server reply to removing patients from a group. On a reply judged successful, it
 * removes the sent patient ids from the sent group in the local cache, broadcasts an Intent for
 * other components, and then reports success to the caller.
 */
package com.rendator.doctor.patientmanagement.group.api;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.group.model.AddPatientsToGroupModel;

import org.json.JSONObject;

class DeletePatientsListener implements Listener<JSONObject> {
    final GroupRepository repository;
    private final AddPatientsToGroupModel model;
    private final ResponseCallback callback;

    DeletePatientsListener(GroupRepository repository, AddPatientsToGroupModel model, ResponseCallback callback) {
        this.repository = repository;
        this.model = model;
        this.callback = callback;
    }

    public void onResponse(JSONObject response) {
        if (repository.isResponseOk(response)) {
            repository.localDataSource.removePatientsFromGroup(model.getPatientIds(), model.getGroupId());
            // Sent after the local removal, so any receiver that reads the cache on this broadcast
            // already sees the change.
            repository.context.sendBroadcast(new Intent("com.rendator.doctor.group.pull"));
            callback.onSuccess("");
        }
    }
}
