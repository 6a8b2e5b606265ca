/*
 * Click handler that does the same as the system back key on the chat screen.
 */
package com.rendator.doctor.chat;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ChatMsgActivity activity;

	BackClickListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
