/*
 * Creates an unnamed chat group from the chosen members and opens it. execute shows the activity's
 * progress and builds the request with the user's token, an empty name and the members. It passes
 * this object to ChatGroupService as the callback. Either outcome hides the progress again.
 */
package com.rendator.doctor.chat;

import android.content.Intent;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.model.CreateChatGroupParam;
import com.rendator.doctor.chat.model.CreateChatGroupResult;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.List;

/**
 * Creates an unnamed group of the chosen members and opens its chat.
 */
class CreateGroupTask extends ResponseCallback {
	final BeginGroupChatActivity activity;
	private final List<ChatGroupMember> members;

	CreateGroupTask(BeginGroupChatActivity activity, List<ChatGroupMember> members) {
		this.activity = activity;
		this.members = members;
	}

	void execute() {
		activity.mfileLoadingProgress.show();
		CreateChatGroupParam param = new CreateChatGroupParam(MFileApplication.getInstance().getUuidToken());
		param.setChatGroupMembers(members);
		param.setChatGroupName("");
		new ChatGroupService(activity).createChatGroup(param, this);
	}

	@Override
	public void onSuccess(Object result) {
		activity.mfileLoadingProgress.hide();
		Intent intent = new Intent(activity, ChatMsgActivity.class);
		intent.putExtra("chatType", 2);
		// ChatMsgActivity reads this extra with getLongExtra and chatType 2 selects the group
		// branch there.
		intent.putExtra("chatGroupId", ((CreateChatGroupResult) result).getChatGroupId());
		activity.startActivity(intent);
		// Finishing removes the picker, so going back from the new chat does not return to it.
		activity.finish();
	}

	@Override
	public void onFailure(String errorInfo) {
		activity.mfileLoadingProgress.hide();
		super.onFailure(errorInfo);
	}
}
