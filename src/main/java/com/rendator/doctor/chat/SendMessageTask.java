/*
 * Sends one chat message through the shared XMPP manager to the activity's current receiver. It
 * then posts the outcome to the activity's handler as a Message whose what is 0 on success or -1
 * on failure, and whose obj is the message's row id.
 */
package com.rendator.doctor.chat;

import android.os.Message;

import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.model.SmackMessageBody;
import com.rendator.doctor.chat.remote.XmppManager;

/**
 * 发送消息线程
 */
class SendMessageTask implements Runnable {
	final ChatMsgActivity activity;
	private final ChatMessage message;

	SendMessageTask(
			ChatMsgActivity activity,
			ChatMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run () {
		SmackMessageBody body = new SmackMessageBody(message);
		boolean result = XmppManager.getInstance().sendChatMessage(activity.receiverId, body);

		Message msg = new Message();
		if(result) {
			msg.what = 0;
		}else {
			msg.what = -1;
		}
		msg.obj = message.getRowId();
		activity.handler.sendMessage(msg);
	}
}
