/*
 * Pulls the doctor scores that changed since the last update time stored under "doctor_score". A
 * non-empty list, with the server's pull time, goes to the score store's replaceScores.
 */
package com.rendator.doctor;

import com.rendator.doctor.account.accountinfo.model.PullDoctorScoreResult;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

class DoctorScoreSyncTask implements Runnable {

    final DataLoadService service;

    DoctorScoreSyncTask(DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel param = new CommonPullRequestModel(uuidToken);
        param.setLastPullTime(this.service.commonDataStore.getLastUpdateTime("doctor_score"));
        PullDoctorScoreResult result = ServerApi.pullDoctorScore(param);
        // A null or empty result skips the store call, so the stored scores stay as they are.
        if (result != null && result.getDoctorScoreList() != null && result.getDoctorScoreList().size() > 0) {
            this.service.doctorScoreStore.replaceScores(result.getDoctorScoreList(), result.getPullTime());
        }
    }

}
