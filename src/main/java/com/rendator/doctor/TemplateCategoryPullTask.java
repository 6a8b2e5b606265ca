/*
 * Pulls archive template categories changed since the time stored under
 * "archive_template_category" and passes them, with the server's pull time, to the archive store's
 * replaceCategories. No broadcast is sent, and a null result or an empty list leaves the stored
 * categories as they were.
 */
package com.rendator.doctor;

import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.PullTemplateCategoryListResult;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

class TemplateCategoryPullTask implements Runnable {
    final DataLoadService service;

    TemplateCategoryPullTask(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel pullRequest = new CommonPullRequestModel(token);
        pullRequest.setLastPullTime(service.commonDataStore.getLastUpdateTime("archive_template_category"));
        PullTemplateCategoryListResult result = ServerApi.pullTemplateCategories(pullRequest);
        if (result != null && result.getArchiveTemplateCategoryList() != null && result.getArchiveTemplateCategoryList().size() > 0) {
            service.archiveStore.replaceCategories(result.getArchiveTemplateCategoryList(), result.getPullTime());
        }
    }
}
