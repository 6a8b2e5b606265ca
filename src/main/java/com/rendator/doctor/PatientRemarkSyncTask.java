/*
 * Pulls the archive record remarks of the one patient given at construction and saves a non-empty
 * list into the archive record store.
 */
package com.rendator.doctor;

import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.PullRecordOrRemarkAfterSomeCaseParam;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

import java.util.List;

class PatientRemarkSyncTask implements Runnable {

    final DataLoadService service;
    private final String patientId;

    PatientRemarkSyncTask(DataLoadService service, String patientId) {
        this.service = service;
        this.patientId = patientId;
    }

    @Override
    public void run() {
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        PullRecordOrRemarkAfterSomeCaseParam param = new PullRecordOrRemarkAfterSomeCaseParam(
                uuidToken);
        param.setPatientId(this.patientId);
        List<ArchiveRecordRemark> list = ServerApi
                .pullRemarksBeforeAddCase(param);
        if (list != null && list.size() > 0) {
            // The second argument is null because this request carries no last-pull time; it is
            // keyed only by the patient id set above.
            this.service.archiveRecordStore.saveRecordRemarks(list, null);
        }
    }
}
