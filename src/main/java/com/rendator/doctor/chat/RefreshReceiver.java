/*
 * Broadcast receiver that reloads its fragment's recent chat list on each broadcast it is
 * registered for.
 */
package com.rendator.doctor.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
	final ChatMsgListFragment fragment;

	RefreshReceiver(ChatMsgListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.refreshList();
	}
}
