/*
 * Pulls follow-up records since the archive store's follow-up update time, prints them as pretty
 * JSON to standard output, saves them and broadcasts a follow-up refresh. Nothing happens past the
 * request when the result or its record list is null or empty.
 */
package com.rendator.doctor;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.followup.common.model.PullFollowUpRecordsResult;

class FollowUpRecordPullTask implements Runnable {
    final DataLoadService service;

    FollowUpRecordPullTask(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel pullRequest = new CommonPullRequestModel(token);
        // 获取上次拉取随访记录的时间
        pullRequest.setLastPullTime(service.archiveRecordStore.getFollowUpUpdateTime());
        PullFollowUpRecordsResult result = ServerApi.pullFollowUpRecords(pullRequest);
        if (result != null && result.getRecordList() != null && result.getRecordList().size() > 0) {
            // The pretty-printed dump goes only to System.out and has no effect on what is saved.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String jsonstring = gson.toJson(result.getRecordList());
            System.out.println(jsonstring);
            // 保存随访记录
            service.archiveRecordStore.saveFollowUpRecords(result.getRecordList());
            // 发送广播刷新随访
            service.sendBroadcast(new Intent().setAction("com.rendator.doctor.followup.refresh"));
        }
    }
}
