/*
 * Pulls unconfirmed doctors through pullUnconfirmedFriends since the time stored under
 * "doctor_unconfirm", saves them with the server's pull time and broadcasts a refresh. Unlike
 * ConfirmedDoctorPullTask it sets no flag afterwards, and a null result or an empty list does
 * nothing.
 */
package com.rendator.doctor;

import android.content.Intent;

import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.doctormanagement.model.DoctorPullResult;

class UnconfirmedDoctorPullTask implements Runnable {
    final DataLoadService service;

    UnconfirmedDoctorPullTask(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel pullRequest = new CommonPullRequestModel(token);
        // Uses its own key, separate from the confirmed list's "doctor_confirm", so each list
        // keeps its own pull point.
        pullRequest.setLastPullTime(service.commonDataStore.getLastUpdateTime("doctor_unconfirm"));
        DoctorPullResult result = ServerApi.pullUnconfirmedFriends(pullRequest);
        if (result != null && result.getFriendList() != null && result.getFriendList().size() > 0) {
            service.doctorManagementStore.saveUnconfirmedDoctors(result.getFriendList(), result.getPullTime());
            service.sendBroadcast(new Intent().setAction("com.rendator.doctor.unconfirmeddoctor.refresh"));
        }
    }
}
