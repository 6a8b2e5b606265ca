/*
 * Completes removal of one group member. After success it dismisses the delete progress and
 * reloads the members. It then stores a type 1 tip message naming the removed member and the
 * current group name, and broadcasts it with the incoming-message action.
 */
package com.rendator.doctor.chat;

import android.content.Intent;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

class DeleteGroupMemberCallback extends ResponseCallback {
	final ChatGroupDetailActivity activity;
	private final ChatGroupMember member;

	public DeleteGroupMemberCallback(ChatGroupDetailActivity activity, ChatGroupMember member) {
		this.activity = activity;
		this.member = member;
	}

	@Override
	public void onSuccess(Object result) {
		activity.mfileDeleteProgress.dismiss();
		activity.refreshGroupMembers();
		// 发出删除提示消息
		List<ChatGroupMember> chatGroupMembers = new ArrayList<ChatGroupMember>();
		// The tip message takes a list, so the single removed member is wrapped in one.
		chatGroupMembers.add(member);
		ChatMessage chatMessage = new ChatMessage(String.valueOf(activity.chatGroupId), MFileApplication.getInstance()
				.getUuidToken().getUuid(), 1, chatGroupMembers, activity.groupNameTextView.getText().toString());
		ChatMessage tipMessage = activity.chatMessageDao.insertTipMessage(chatMessage);
		// Using the same action as pushed messages lets ChatMsgReceiver handle this local tip the
		// way it handles a received message.
		activity.sendBroadcast(new Intent().setAction("com.rendator.doctor.openfire.message").putExtra("message", tipMessage));
	}

	@Override
	public void onFailure(String errorMessage) {
		activity.mfileDeleteProgress.dismiss();
	}
}
