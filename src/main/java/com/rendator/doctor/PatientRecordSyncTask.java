/*
 * Pulls the archive records of the one patient given at construction and saves a non-empty list
 * into the archive record store.
 */
package com.rendator.doctor;

import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.PullRecordOrRemarkAfterSomeCaseParam;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

import java.util.List;

class PatientRecordSyncTask implements Runnable {

    final DataLoadService service;
    private final String patientId;

    PatientRecordSyncTask(DataLoadService service, String patientId) {
        this.service = service;
        this.patientId = patientId;
    }

    @Override
    public void run() {
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        PullRecordOrRemarkAfterSomeCaseParam param = new PullRecordOrRemarkAfterSomeCaseParam(uuidToken);
        // The request is scoped by patient id rather than by a last-pull time, so no update marker
        // is read here or passed to the store.
        param.setPatientId(this.patientId);
        List<ArchiveRecord> list = ServerApi.pullRecordsBeforeAddCase(param);
        // A null or empty list skips the save.
        if (list != null && list.size() > 0) {
            this.service.archiveRecordStore.saveArchiveRecords(list);
        }
    }
}
