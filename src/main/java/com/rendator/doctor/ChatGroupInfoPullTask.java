/*
 * Pulls chat group info changed since the time stored under "chat_group_info", saves the groups in
 * the chat store with the server's pull time and broadcasts a group list refresh. A null result or
 * an empty list leaves the store untouched and sends nothing.
 */
package com.rendator.doctor;

import android.content.Intent;

import com.rendator.doctor.chat.model.PullGroupInfoResult;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

class ChatGroupInfoPullTask implements Runnable {
    final DataLoadService service;

    ChatGroupInfoPullTask(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel pullRequest = new CommonPullRequestModel(token);
        // The cursor is read from commonDataStore, while the save goes to chatStore along with
        // result.getPullTime().
        pullRequest.setLastPullTime(service.commonDataStore.getLastUpdateTime("chat_group_info"));
        PullGroupInfoResult result = ServerApi.pullGroupInfo(pullRequest);
        if (result != null && result.getChatGroupInfoList() != null && result.getChatGroupInfoList().size() > 0) {
            // 将群信息存入数据库
            service.chatStore.saveGroups(result.getChatGroupInfoList(), result.getPullTime());
            // 发送聊天刷新广播
            service.sendBroadcast(new Intent().setAction("com.rendator.doctor.chat.chatgrouplist.refresh"));
        }
    }
}
