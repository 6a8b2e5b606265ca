/*
 * Completes group creation after the server replies. It hides the progress and stores a local tip
 * message of type 2 listing the initial members. It then either opens the new group chat or
 * returns its id to the caller, and finishes the friend list screen either way.
 */
package com.rendator.doctor.chat;

import android.app.Activity;
import android.content.Intent;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.model.CreateChatGroupResult;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.List;

class CreateChatGroupCallback extends ResponseCallback {
	final CreateChatDoctorFriendListActivity activity;
	/**
	 * Members chosen for the new group, kept so the tip message can list them once the server has
	 * assigned the group id.
	 */
	private List<ChatGroupMember> chatGroupMembers;

	public CreateChatGroupCallback(CreateChatDoctorFriendListActivity activity, List<ChatGroupMember> chatGroupMembers) {
		this.activity = activity;
		this.chatGroupMembers = chatGroupMembers;
	}

	@Override
	public void onSuccess(Object result) {
		activity.mfileLoadingProgress.hide();
		CreateChatGroupResult createChatGroupResult = (CreateChatGroupResult) result;
		ChatMessage tipMessage = new ChatMessage(String.valueOf(createChatGroupResult.getChatGroupId()),
				MFileApplication.getInstance().getUuidToken().getUuid(), 2, chatGroupMembers, "");
		activity.chatManager.insertTipMessage(tipMessage);
		// From the main page the new group chat is opened directly; otherwise chatType 2 and the
		// group id go back with RESULT_OK for the caller to act on.
		if (activity.fromMainPage) {
			Intent intent = new Intent(activity, ChatMsgActivity.class);
			intent.putExtra("chatType", 2);
			intent.putExtra("chatGroupId", createChatGroupResult.getChatGroupId());
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("chatType", 2);
			intent.putExtra("chatGroupId", createChatGroupResult.getChatGroupId());
			activity.setResult(Activity.RESULT_OK, intent);
		}
		activity.finish();
	}

	@Override
	public void onFailure(String errorMessage) {
		// On failure only the progress is hidden and the screen stays open.
		activity.mfileLoadingProgress.hide();
	}
}
