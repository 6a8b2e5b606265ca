/*
 * Pulls the confirmed doctor list through pullFriends since the time stored under
 * "doctor_confirm". When anything comes back, it saves the list and broadcasts a refresh. It then
 * sets a flag named after the same refresh action, even when the request failed or returned
 * nothing.
 */
package com.rendator.doctor;

import android.content.Intent;

import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.doctormanagement.model.DoctorPullResult;

class ConfirmedDoctorPullTask implements Runnable {
    final DataLoadService service;

    ConfirmedDoctorPullTask(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel pullRequest = new CommonPullRequestModel(token);
        pullRequest.setLastPullTime(service.commonDataStore.getLastUpdateTime("doctor_confirm"));
        DoctorPullResult result = ServerApi.pullFriends(pullRequest);
        if (result != null) {
            if (result.getFriendList() != null && result.getFriendList().size() > 0) {
                service.doctorManagementStore.saveConfirmedDoctors(result.getFriendList(), result.getPullTime());
                service.sendBroadcast(new Intent().setAction("com.rendator.doctor.confirmeddoctor.refresh"));
            }
        }
        // Reached on every path, including a null result, so this flag is set to true once per run
        // whatever the outcome.
        service.saveFlag("com.rendator.doctor.confirmeddoctor.refresh", true);
    }
}
