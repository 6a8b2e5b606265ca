/*
 * Opens ChatMsgActivity for the tapped recent chat, passing its chatType and its id under a key
 * chosen by that type.
 */
package com.rendator.doctor.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecentItemClickListener implements AdapterView.OnItemClickListener {
	final ChatMsgListFragment fragment;

	RecentItemClickListener(ChatMsgListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> for_dialog, View v, int which, long id) {
		Intent intent = new Intent(fragment.getActivity(), ChatMsgActivity.class);
		// chatType 0 sends the id as patientId, 1 sends it as doctorId and 2 sends it as a Long
		// chatGroupId; any other type sends only chatType.
		if (fragment.recentEntities.get(which).getChatType() == 0) {
			intent.putExtra("patientId", fragment.recentEntities.get(which).getId());
		} else if (fragment.recentEntities.get(which).getChatType() == 1) {
			intent.putExtra("doctorId", fragment.recentEntities.get(which).getId());
		} else if (fragment.recentEntities.get(which).getChatType() == 2) {
			intent.putExtra("chatGroupId", Long.valueOf(fragment.recentEntities.get(which).getId()));
		}
		intent.putExtra("chatType", fragment.recentEntities.get(which).getChatType());
		fragment.startActivity(intent);
	}
}
