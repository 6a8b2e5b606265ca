/*
 * Handles the server reply to a delete-group request: a reply the repository judges successful
 * removes the group, found by the id in the sent model, from the local cache, and then the
 * caller's callback gets success with an empty payload.
 */
package com.rendator.doctor.patientmanagement.group.api;

import com.android.volley.Response.Listener;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.group.model.DeleteGroupModel;

import org.json.JSONObject;

class DeleteGroupListener implements Listener<JSONObject> {
    final GroupRepository repository;
    private final DeleteGroupModel model;
    private final ResponseCallback callback;

    DeleteGroupListener(GroupRepository repository, DeleteGroupModel model, ResponseCallback callback) {
        this.repository = repository;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (repository.isResponseOk(response)) {
            repository.localDataSource.deleteGroup(model.getGroupId());
            callback.onSuccess("");
        }
    }
}
