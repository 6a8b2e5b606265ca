/*
 * Click listener on the text input. If the extra panel is open, it closes it and brings up the
 * soft keyboard for the input box; in every case it scrolls the chat to its newest message.
 */
package com.rendator.doctor.chat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

//点击文本输入框  
class InputClickListener implements View.OnClickListener {

	final ChatMsgActivity activity;

	InputClickListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager) this.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (this.activity.moreLayout.getVisibility() == View.VISIBLE) {
			this.activity.moreLayout.setVisibility(View.GONE);
			inputManager.showSoftInput(this.activity.inputEditText, 0);
		}
		this.activity.scrollToBottom();
	}
}
