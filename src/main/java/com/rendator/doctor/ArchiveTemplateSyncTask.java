/*
 * Pulls the clinical archive templates that changed since the last recorded update and stores
 * them. The run builds a pull request from the application's token and stamps it with the last
 * update time kept under the "doctor_clinical_archive_template" key. It then calls the server and
 * hands a non-empty list, with the server's pull time, to the archive template store.
 */
package com.rendator.doctor;

import com.rendator.doctor.archive.common.model.PullDoctorClinicalArchiveTemplateResult;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

class ArchiveTemplateSyncTask implements Runnable {

    final DataLoadService service;

    ArchiveTemplateSyncTask(DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel param = new CommonPullRequestModel(uuidToken);
        param.setLastPullTime(this.service.commonDataStore.getLastUpdateTime("doctor_clinical_archive_template"));
        PullDoctorClinicalArchiveTemplateResult result = ServerApi
                .pullClinicalTemplates(param);
        // A null result, a null list or an empty list leaves the store untouched.
        if (result != null && result.getArchiveTemplateList() != null
                && result.getArchiveTemplateList().size() > 0) {
            this.service.archiveTemplateStore.saveArchiveTemplates(
                    result.getArchiveTemplateList(),
                    result.getPullTime());
        }
    }

}
