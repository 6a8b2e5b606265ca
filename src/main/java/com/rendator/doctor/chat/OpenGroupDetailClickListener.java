/*
 * Opens the group detail screen for the current chat, passing the chat's uuid parsed as a long, so
 * the uuid must be numeric.
 */
package com.rendator.doctor.chat;

import android.content.Intent;
import android.view.View;

class OpenGroupDetailClickListener implements View.OnClickListener {
	final ChatMsgActivity activity;

	OpenGroupDetailClickListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ChatGroupDetailActivity.class).putExtra("chatGroupId",
				Long.valueOf(activity.chatInfo.getUuid())));
	}
}
