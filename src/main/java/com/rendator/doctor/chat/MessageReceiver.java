package com.rendator.doctor.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the recent-chat screen on any broadcast it is registered for.
 */
class MessageReceiver extends BroadcastReceiver {
	final ChatMsgListActivity activity;

	MessageReceiver(ChatMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshMessageList();
	}
}
