/*
 * Broadcast receiver that reloads the chat group list on every broadcast it gets, without looking
 * at the action or extras.
 */
package com.rendator.doctor.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatGroupListReceiver extends BroadcastReceiver {
	final ChatGroupListActivity activity;

	ChatGroupListReceiver(ChatGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshGroupList();
	}
}
