/*
 * Updates an open conversation from broadcasts. An incoming message that belongs to the shown chat
 * is marked read, appended and followed by a refresh broadcast. A member-change broadcast
 * refreshes the header only when the chat is a group (chat type 2).
 */
package com.rendator.doctor.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.model.ChatMessage;

/** The message receiver from openfire push notification */
class ChatMsgReceiver extends BroadcastReceiver {
	final ChatMsgActivity activity;

	ChatMsgReceiver(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// getAction() is dereferenced directly, so every intent delivered here must carry an
		// action.
		if (intent.getAction().equals("com.rendator.doctor.openfire.message")) {
			ChatMessage message = (ChatMessage) intent.getSerializableExtra("message");
			if (isMessageForCurrentChat(message)) {
				// The chat is marked read because the message arrives while it is on screen; the
				// refresh broadcast then lets receivers of that action update their view.
				activity.chatMessageDao.markAsRead(activity.chatInfo.getUuid(), activity.chatType);
				activity.addMessageToList(message);
				activity.sendBroadcast(new Intent().setAction("com.rendator.doctor.openfire.refresh"));
			}
		} else if (intent.getAction().equals("com.rendator.doctor.chat.chatgroupmember.refresh")) {// 执行群成员变更操作
			// The chat's uuid is parsed as the numeric group id for the header refresh.
			if (activity.chatType == 2) {
				activity.refreshGroupHeader(Long.valueOf(activity.chatInfo.getUuid()));
				if (activity.chatAdapter != null) {
					activity.chatAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * A non-group chat matches when the sender is the chat partner and the receiver is the
	 * signed-in user. A group chat matches any message addressed to the group's uuid; for example,
	 * in group 42 a message with uuidTo "42" matches whoever sent it.
	 */
	private boolean isMessageForCurrentChat(ChatMessage message) {
		return (message.getUuidFrom().equals(activity.chatInfo.getUuid()) && activity.chatType != 2 && message
				.getUuidTo().equals(MFileApplication.getInstance().getUuidToken().getUuid()))
				|| (activity.chatType == 2 && message.getUuidTo().equals(activity.chatInfo.getUuid()));
	}
}
