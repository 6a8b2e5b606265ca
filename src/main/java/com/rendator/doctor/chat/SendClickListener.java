/*
 * Send button listener that hands the input box's rich text data to the activity's
 * sendTextMessage.
 */
package com.rendator.doctor.chat;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	final ChatMsgActivity activity;

	SendClickListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.sendTextMessage(this.activity.inputEditText.getRichTextData(),
				1);
	}
}
