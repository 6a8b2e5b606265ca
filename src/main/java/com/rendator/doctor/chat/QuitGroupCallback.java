/*
 * Handles the server reply to leaving a group. When the result is true it stores a type 3 tip
 * message with the group name, broadcasts it with the incoming-message action and closes the group
 * detail screen. A false result does nothing.
 */
package com.rendator.doctor.chat;

import android.content.Intent;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class QuitGroupCallback extends ResponseCallback {
	final ChatGroupDetailActivity activity;

	QuitGroupCallback(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		if ((Boolean) result) {
			// 发出退群提示消息
			ChatMessage chatMessage = new ChatMessage(String.valueOf(activity.chatGroupId), MFileApplication.getInstance()
					.getUuidToken().getUuid(), 3, null, activity.groupNameTextView.getText().toString());
			ChatMessage tipMessage = activity.chatMessageDao.insertTipMessage(chatMessage);
			activity.sendBroadcast(new Intent().setAction("com.rendator.doctor.openfire.message").putExtra("message", tipMessage));
			activity.finish();
		}
	}
}
