/*
 * Handles the reply to changing which groups a patient belongs to. The reply is parsed as a list
 * of group id-name pairs. When that parse succeeds, the pairs are cached as groups and merged with
 * the real ids from the sent request, and the patient is linked to the result. A refresh Intent is
 * then broadcast before success is reported.
 */
package com.rendator.doctor.patientmanagement.group.api;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.group.model.GroupIdName;
import com.rendator.doctor.patientmanagement.group.model.ModifyPatientGroupsRequestModel;

import java.util.List;

import org.json.JSONObject;

class ModifyPatientGroupsListener implements Listener<JSONObject> {
    final GroupRepository repository;
    private final ModifyPatientGroupsRequestModel model;
    private final ResponseCallback callback;

    ModifyPatientGroupsListener(GroupRepository repository, ModifyPatientGroupsRequestModel model, ResponseCallback callback) {
        this.repository = repository;
        this.model = model;
        this.callback = callback;
    }

    public void onResponse(JSONObject response) {
        ResultParser<List<GroupIdName>> parser = new ResultParser<>();
        List<GroupIdName> toBeCachedGroupIds = parser.parseResultAs(response.toString(), new GroupIdNameListType().getType());
        if (toBeCachedGroupIds != null) {
            // Runs first, so the returned groups are already in the cache when the patient is
            // linked to them below.
            repository.cacheGroups(toBeCachedGroupIds);
            List<Long> groupIds = repository.collectGroupIds(model, toBeCachedGroupIds);
            // The patient id comes from the sent request, because the reply carries only groups.
            repository.cachePatientGroupIds(model.getPatientId(), groupIds);
            repository.context.sendBroadcast(new Intent("com.rendator.doctor.group.pull"));
            callback.onSuccess("");
        }
    }
}
