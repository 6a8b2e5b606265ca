/*
 * Opens the doctor friend list to start a new chat and expects the outcome back under request code
 * 104.
 */
package com.rendator.doctor.chat;

import android.content.Intent;
import android.view.View;

class CreateChatClickListener implements View.OnClickListener {
	final ChatListWithCreateChatActivity activity;

	CreateChatClickListener(ChatListWithCreateChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CreateChatDoctorFriendListActivity.class);
		activity.startActivityForResult(intent, 104);
	}
}
