/*
 * Pulls archive records newer than the store's saved record update time and, when the server
 * returns any, saves them and broadcasts a record refresh. It reads the shared stores of the
 * DataLoadService that owns it.
 */
package com.rendator.doctor;

import android.content.Intent;

import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordQueryModel;
import com.rendator.doctor.common.network.ServerApi;

import java.util.List;

class ArchiveRecordPullTask implements Runnable {
    final DataLoadService service;

    ArchiveRecordPullTask(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ArchiveRecordQueryModel archiveRecordQueryModel = new ArchiveRecordQueryModel();
        archiveRecordQueryModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
        archiveRecordQueryModel.setUpdateTime(service.archiveRecordStore.getRecordUpdateTime());
        List<ArchiveRecord> archiveRecords = ServerApi.pullArchiveRecords(archiveRecordQueryModel);
        // A null or empty list skips both the save and the broadcast, so listeners are not woken
        // when nothing arrived.
        if (archiveRecords != null && archiveRecords.size() > 0) {
            service.archiveRecordStore.saveArchiveRecords(archiveRecords);
            // 发送广播病例刷新
            service.sendBroadcast(new Intent().setAction("com.rendator.doctor.archive.record.refresh"));
        }
    }
}
