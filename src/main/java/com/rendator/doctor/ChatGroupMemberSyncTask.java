/*
 * Pulls the chat group members that changed since the last update time stored under
 * "chat_group_member". A non-empty list is saved into the chat store with the server's pull time,
 * and then a member refresh action is broadcast.
 */
package com.rendator.doctor;

import android.content.Intent;

import com.rendator.doctor.chat.model.PullGroupMemberResult;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

class ChatGroupMemberSyncTask implements Runnable {

    final DataLoadService service;

    ChatGroupMemberSyncTask(DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel param = new CommonPullRequestModel(uuidToken);
        param.setLastPullTime(this.service.commonDataStore.getLastUpdateTime("chat_group_member"));
        PullGroupMemberResult result = ServerApi.pullGroupMembers(param);
        if (result != null && result.getChatGroupMemberList() != null
                && result.getChatGroupMemberList().size() > 0) {
            this.service.chatStore.saveMembers(result.getChatGroupMemberList(), result.getPullTime());
            // The broadcast is sent only after a save, so listeners are not told to refresh when
            // nothing new arrived.
            this.service.sendBroadcast(new Intent().setAction("com.rendator.doctor.chat.chatgroupmember.refresh"));
        }
    }

}
