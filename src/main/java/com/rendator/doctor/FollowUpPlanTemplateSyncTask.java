/*
 * Pulls the follow-up plan templates that changed since the last update time stored under
 * "doctor_follow_up_plan_templates". A non-empty list is saved into the follow-up plan store with
 * the server's pull time, and a template refresh action is then broadcast.
 */
package com.rendator.doctor;

import android.content.Intent;

import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.followup.plan.model.PullFollowUpPlanTemplatesResult;

class FollowUpPlanTemplateSyncTask implements Runnable {

    final DataLoadService service;

    FollowUpPlanTemplateSyncTask(DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel param = new CommonPullRequestModel(uuidToken);
        param.setLastPullTime(this.service.commonDataStore
                .getLastUpdateTime("doctor_follow_up_plan_templates"));
        PullFollowUpPlanTemplatesResult result = ServerApi
                .pullFollowUpPlanTemplates(param);
        if (result != null && result.getPlanTemplateList() != null
                && result.getPlanTemplateList().size() > 0) {
            this.service.followupPlanStore.saveTemplates(
                    result.getPlanTemplateList(), result.getPullTime());
        }
        // Unlike the save, this broadcast runs on every pass, even when the pull returned nothing,
        // so listeners refresh after each attempt.
        this.service.sendBroadcast(new Intent().setAction("com.rendator.doctor.followup.plantemplate.refresh"));
    }

}
