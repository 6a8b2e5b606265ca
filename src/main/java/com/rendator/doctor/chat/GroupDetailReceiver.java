/*
 * Broadcast receiver that reloads the group member list on every broadcast, ignoring the action
 * and extras.
 */
package com.rendator.doctor.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupDetailReceiver extends BroadcastReceiver {
	final ChatGroupDetailActivity activity;

	GroupDetailReceiver(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshGroupMembers();
	}
}
