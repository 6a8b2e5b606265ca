/*
 * Click listener on the chat group header of the doctor picker that opens ChatGroupListActivity
 * without asking for a result, so nothing comes back to the picker.
 */
package com.rendator.doctor.chat;

import android.content.Intent;
import android.view.View;

class ChatGroupListClickListener implements View.OnClickListener {
	final CreateChatDoctorFriendListActivity activity;

	ChatGroupListClickListener(CreateChatDoctorFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChatGroupListActivity.class);
		activity.startActivity(intent);
	}

}
