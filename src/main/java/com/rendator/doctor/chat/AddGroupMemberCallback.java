/*
 * Handles the server reply to adding group members. Both outcomes hide the loading progress. On a
 * true result it returns the adapter's selected members to the caller under the groupMemberList
 * extra and closes the screen; a false result leaves the screen open.
 */
package com.rendator.doctor.chat;

import android.app.Activity;
import android.content.Intent;

import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class AddGroupMemberCallback extends ResponseCallback {
	final AddNewGroupMemberActivity activity;

	AddGroupMemberCallback(AddNewGroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.mfileLoadingProgress.hide();
		if ((Boolean)result) {
			Intent intent = new Intent();
			List<ChatGroupMember> chatGroupMembers = new ArrayList<ChatGroupMember>();
			// With no adapter, or a null selection, an empty list is sent, so the extra is never
			// null.
			if (activity.memberAdapter != null) {
				chatGroupMembers = activity.memberAdapter.getSelectedMembers();
				if (chatGroupMembers == null) {
					chatGroupMembers = new ArrayList<ChatGroupMember>();
				}
			}
			intent.putExtra("groupMemberList", (Serializable) chatGroupMembers);
			activity.setResult(Activity.RESULT_OK, intent);

			activity.finish();
		}
	}

	@Override
	public void onFailure(String errorMessage) {
		activity.mfileLoadingProgress.hide();
	}
}
