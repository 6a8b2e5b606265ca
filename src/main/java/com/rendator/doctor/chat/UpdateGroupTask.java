/*
 * Adds the chosen members to the group in activity.chatGroupId through ChatGroupService, showing
 * the activity's progress during the request. A true result returns RESULT_OK with the members
 * under "groupMemberList" and closes the picker. A false result only hides the progress and leaves
 * the screen open. On failure it hides the progress and passes the error to ResponseCallback.
 */
package com.rendator.doctor.chat;

import android.app.Activity;
import android.content.Intent;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.model.AddOrDeleteGroupMemberParam;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.io.Serializable;
import java.util.List;

/**
 * Adds the chosen members to the group and returns them to the caller under "groupMemberList".
 */
class UpdateGroupTask extends ResponseCallback {
	final BeginGroupChatActivity activity;
	private final List<ChatGroupMember> members;

	UpdateGroupTask(BeginGroupChatActivity activity, List<ChatGroupMember> members) {
		this.activity = activity;
		this.members = members;
	}

	void execute() {
		activity.mfileLoadingProgress.show();
		AddOrDeleteGroupMemberParam param = new AddOrDeleteGroupMemberParam(MFileApplication.getInstance().getUuidToken());
		param.setChatGroupId(activity.chatGroupId);
		param.setChatGroupMembers(members);
		new ChatGroupService(activity).addGroupMember(param, this);
	}

	@Override
	public void onSuccess(Object result) {
		activity.mfileLoadingProgress.hide();
		// The result is unboxed as a Boolean; on false no result is set and the activity stays
		// open.
		if ((Boolean) result) {
			// The cast selects the Serializable overload of putExtra; it holds only when the
			// list's class is serializable, as ArrayList is.
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("groupMemberList", (Serializable) members));
			activity.finish();
		}
	}

	@Override
	public void onFailure(String errorInfo) {
		activity.mfileLoadingProgress.hide();
		super.onFailure(errorInfo);
	}
}
