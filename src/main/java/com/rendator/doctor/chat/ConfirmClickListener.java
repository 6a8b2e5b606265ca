package com.rendator.doctor.chat;

import android.view.View;

/**
 * Confirms the choice: without a group it creates one of the chosen doctors, otherwise it adds
 * them to the group.
 */
class ConfirmClickListener implements View.OnClickListener {
	final BeginGroupChatActivity activity;

	ConfirmClickListener(BeginGroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.chatGroupId == -1) {
			activity.createChatGroup();
		} else {
			activity.updateChatGroup();
		}
	}
}
