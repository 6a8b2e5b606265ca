package com.rendator.doctor.patientmanagement.group.api;

import com.android.volley.Response.Listener;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.group.model.AddGroupModel;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;

import org.json.JSONObject;

/**
 * Handles the reply to group/add. The server's result is taken as the new group's id.
 */
class AddGroupListener implements Listener<JSONObject> {
    final GroupRepository repository;
    private final AddGroupModel model;
    private final ResponseCallback callback;

    AddGroupListener(GroupRepository repository, AddGroupModel model, ResponseCallback callback) {
        this.repository = repository;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<Long> parser = new ResultParser<>();
        // A null id covers both a failed call and an unparsable result. In that case the cache is
        // left unchanged and the callback hears of the failure.
        Long groupId = parser.parseResult(response.toString(), Long.class);
        if (groupId != null) {
            // The cached row pairs the server's id with the name taken from the request.
            repository.localDataSource.saveGroup(new GroupModel(groupId, model.getGroupName()));
            callback.onSuccess(groupId);
        } else {
            callback.onFailure("");
        }
    }
}
