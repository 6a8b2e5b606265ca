package com.rendator.doctor.chat;

import android.view.View;

import com.rendator.doctor.common.widgets.TextCallback;

public class ChatSearchListener implements TextCallback {
	final CreateChatDoctorFriendListActivity activity;

	public ChatSearchListener(CreateChatDoctorFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.indexTextView.setText("");
		activity.indexTextView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onTextSelected(String text) {
		activity.indexTextView.setText(text);
		activity.indexTextView.setVisibility(View.VISIBLE);
		// A negative position means no entry sits under that letter. The list then stays where it
		// is, though the letter is still shown.
		int position = activity.friendAdapter.getPositionForLetter(text);
		if (position >= 0) {
			activity.friendListView.setSelectionFromTop(position, 0);
		}
	}
}
