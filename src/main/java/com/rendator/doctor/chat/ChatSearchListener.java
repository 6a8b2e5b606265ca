/*
 * Reacts to the letter index of the doctor friend list. A touched letter is shown in an overlay
 * and the list scrolls to its section; on dismiss the overlay is cleared and hidden.
 */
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
		activity.fastPositionView.setText("");
		activity.fastPositionView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onTextSelected(String text) {
		activity.fastPositionView.setText(text);
		activity.fastPositionView.setVisibility(View.VISIBLE);
		int position = activity.adapter.getPositionForSection(text);
		// A negative position means the adapter has no section for that letter, so the list stays
		// where it is.
		if (position >= 0) {
			activity.contactListView.setSelectionFromTop(position, 0);
		}
	}
}
