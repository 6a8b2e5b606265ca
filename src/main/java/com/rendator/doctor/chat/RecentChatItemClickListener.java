/*
 * Opens the conversation for a tapped recent-chat row. The row's id and chat type go to the chat
 * list screen, which builds the message that opens the chat.
 */
package com.rendator.doctor.chat;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.chat.model.ChatMsgRecentEntity;

class RecentChatItemClickListener implements AdapterView.OnItemClickListener {
	final ChatListWithCreateChatActivity activity;

	RecentChatItemClickListener(ChatListWithCreateChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The entity is read from the parent's own adapter, so the position refers to the adapter
		// actually shown.
		ChatMsgRecentEntity recentEntity = ((ChatMsgRecentEntity)((Adapter)parent.getAdapter()).getItem(position));
		String itemId = recentEntity.getId();
		int chatType = recentEntity.getChatType();
		activity.openChatActivity(activity.buildMessage(itemId, chatType));
	}
}
