/*
 * Pulls patient groups changed since the time stored under "group", saves them with the server's
 * pull time and broadcasts refreshes for both groups and patients. A null result or an empty list
 * sends nothing.
 */
package com.rendator.doctor;

import android.content.Intent;

import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.patientmanagement.group.model.GroupPullResult;

class GroupPullTask implements Runnable {
    final DataLoadService service;

    GroupPullTask(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel pullRequest = new CommonPullRequestModel(token);
        pullRequest.setLastPullTime(service.commonDataStore.getLastUpdateTime("group"));
        GroupPullResult result = ServerApi.pullGroups(pullRequest);
        if (result != null && result.getGroupList() != null && result.getGroupList().size() > 0) {
            service.patientGroupStore.saveGroups(result.getGroupList(), result.getPullTime());
            service.sendBroadcast(new Intent().setAction("com.rendator.doctor.group.refresh"));
            // A group change also fires the patient refresh, so group and patient listeners reload
            // together.
            service.sendBroadcast(new Intent().setAction("com.rendator.doctor.patient.refresh"));
        }
    }
}
