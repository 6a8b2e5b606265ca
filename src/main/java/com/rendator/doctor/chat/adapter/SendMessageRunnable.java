/*
 * Resends one message off the main thread and reports the outcome through the adapter's handler,
 * which MessageStatusCallback processes.
 */
package com.rendator.doctor.chat.adapter;

import android.os.Message;

import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.model.SmackMessageBody;
import com.rendator.doctor.chat.remote.XmppManager;

class SendMessageRunnable implements Runnable {

	final ResendConfirmListener parent;
	private final String toUser;
	private final ChatMessage message;
	
	SendMessageRunnable(ResendConfirmListener parent, String toUser, ChatMessage message) {
		this.parent = parent;
		this.toUser = toUser;
		this.message = message;
	}

	@Override
	public void run() {
		SmackMessageBody smsg = new SmackMessageBody(message);
		boolean sent = XmppManager.getInstance().sendChatMessage(toUser, smsg);
		// what 0 means sent and 1 means failed; obj is the row id, so the callback can update the
		// DAO row and the matching list entries.
		if (sent) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = message.getRowId();
			parent.resendListener.adapter.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 1;
			msg.obj = message.getRowId();
			parent.resendListener.adapter.handler.sendMessage(msg);
		}
	}
}
