/*
 * Applies a group rename after the server accepts it. The returned name is shown, and a type 4 tip
 * message carrying it is stored and broadcast with the incoming-message action.
 */
package com.rendator.doctor.chat;

import android.content.Intent;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class GroupNameUpdateCallback extends ResponseCallback {
	final ChatGroupDetailActivity activity;

	GroupNameUpdateCallback(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.mfileLoadingProgress.dismiss();
		// The server result is the new name; it is shown first so the tip below, which reads the
		// text view, carries that same name.
		activity.groupNameTextView.setText((String) result);
		// 发出聊天群名修改消息
		ChatMessage chatMessage = new ChatMessage(String.valueOf(activity.chatGroupId), MFileApplication.getInstance()
				.getUuidToken().getUuid(), 4, null, activity.groupNameTextView.getText().toString());
		ChatMessage tipMessage = activity.chatMessageDao.insertTipMessage(chatMessage);
		activity.sendBroadcast(new Intent().setAction("com.rendator.doctor.openfire.message").putExtra("message", tipMessage));
	}

	@Override
	public void onFailure(String errorMessage) {
		// On failure the old name stays shown.
		activity.mfileLoadingProgress.dismiss();
	}
}
