/*
 * Pulls the follow-up plans that changed since the last update time stored under
 * "doctor_follow_up_plans". A non-empty list is saved into the follow-up plan store with the
 * server's pull time.
 */
package com.rendator.doctor;

import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.followup.plan.model.PullFollowUpPlansResult;

class FollowUpPlanSyncTask implements Runnable {

    final DataLoadService service;

    FollowUpPlanSyncTask(DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel param = new CommonPullRequestModel(uuidToken);
        param.setLastPullTime(this.service.commonDataStore.getLastUpdateTime("doctor_follow_up_plans"));
        PullFollowUpPlansResult result = ServerApi.pullFollowUpPlans(param);
        // Nothing is saved when the call returns null, or when its plan list is null or empty.
        if (result != null && result.getPlanList() != null && result.getPlanList().size() > 0) {
            this.service.followupPlanStore.savePlans(result.getPlanList(), result.getPullTime());
        }
    }

}
