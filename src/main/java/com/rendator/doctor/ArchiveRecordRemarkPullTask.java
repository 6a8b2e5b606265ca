/*
 * Pulls archive record remarks since the last pull time kept under the "archive_record_remarks"
 * key, saves them with the server's pull time and notifies two kinds of listeners. Nothing is
 * saved or broadcast when the result or its remark list is null or empty.
 */
package com.rendator.doctor;

import android.content.Intent;

import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.PullArchiveRecordRemarkResult;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

class ArchiveRecordRemarkPullTask implements Runnable {
    final DataLoadService service;

    ArchiveRecordRemarkPullTask(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel pullRequest = new CommonPullRequestModel(token);
        pullRequest.setLastPullTime(service.commonDataStore.getLastUpdateTime("archive_record_remarks"));
        PullArchiveRecordRemarkResult result = ServerApi.pullArchiveRecordRemarks(pullRequest);
        // The result's own pull time is saved with the remarks; no local clock value is used.
        if (result != null && result.getRemarkList() != null && result.getRemarkList().size() > 0) {
            //保存病例备注
            service.archiveRecordStore.saveRecordRemarks(result.getRemarkList(), result.getPullTime());
            // 发送广播病例备注刷新
            service.sendBroadcast(new Intent().setAction("com.rendator.doctor.archive.record.refresh"));
            // Both the general record refresh and the remark-specific refresh are sent, so screens
            // listening for either one reload.
            service.sendBroadcast(new Intent("com.rendator.doctor.archive.record.remark.refresh"));
        }
    }
}
