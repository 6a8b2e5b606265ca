/*
 * Opens ChatMsgActivity for a tapped row of ChatMsgListActivity's recent list. The row's string id
 * goes under the extra its chat type uses, and chatType is always passed along.
 */
package com.rendator.doctor.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.chat.model.ChatMsgRecentEntity;

/**
 * Opens the tapped conversation with the same extras as the chat tab's list.
 */
class MsgItemClickListener implements AdapterView.OnItemClickListener {
	final ChatMsgListActivity activity;

	MsgItemClickListener(ChatMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		ChatMsgRecentEntity entity = activity.recentMessages.get(position);
		Intent intent = new Intent(activity, ChatMsgActivity.class);
		if (entity.getChatType() == 0) {
			intent.putExtra("patientId", entity.getId());
		} else if (entity.getChatType() == 1) {
			intent.putExtra("doctorId", entity.getId());
		} else if (entity.getChatType() == 2) {
			// Parsed to a Long because ChatMsgActivity reads chatGroupId with getLongExtra; a
			// non-numeric id throws NumberFormatException here.
			intent.putExtra("chatGroupId", Long.valueOf(entity.getId()));
		}
		// A chat type other than 0, 1 or 2 gets no id extra.
		intent.putExtra("chatType", entity.getChatType());
		activity.startActivity(intent);
	}
}
