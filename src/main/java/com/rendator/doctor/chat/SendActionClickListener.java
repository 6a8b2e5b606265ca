/*
 * Starts patient selection with request code 2110 when the send action is tapped.
 */
package com.rendator.doctor.chat;

import android.view.View;

class SendActionClickListener implements View.OnClickListener {
	final ChatMsgActivity activity;

	SendActionClickListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startPatientSelect(2110);
	}
}
