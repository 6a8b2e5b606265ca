/*
 * Pulls follow-up archive templates changed since the time stored under
 * "archive_template_followup", prints them as pretty JSON and saves them with the server's pull
 * time. The refresh broadcast goes out on every run, including when the pull failed or returned
 * nothing.
 */
package com.rendator.doctor;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.followup.common.model.PullFollowUpTemplatesResult;

class FollowUpTemplatePullTask implements Runnable {
    final DataLoadService service;

    FollowUpTemplatePullTask(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel pullRequest = new CommonPullRequestModel(token);
        pullRequest.setLastPullTime(service.commonDataStore.getLastUpdateTime("archive_template_followup"));
        PullFollowUpTemplatesResult result = ServerApi.pullFollowUpTemplates(pullRequest);
        if (result != null && result.getArchiveTemplateList() != null && result.getArchiveTemplateList().size() > 0) {
            // The JSON dump goes only to standard output and is not used by the save.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String jsonstring = gson.toJson(result.getArchiveTemplateList());
            System.out.println(jsonstring);
            service.archiveTemplateStore.saveTemplates(result.getArchiveTemplateList(), result.getPullTime());
        }
        // Sent outside the null check, so listeners get a refresh even when no new templates
        // arrived.
        service.sendBroadcast(new Intent().setAction("com.rendator.doctor.archive.template.followup.refresh"));
    }
}
