/*
 * Touch listener for the message list that hides the soft keyboard, then returns false so the list
 * still scrolls and handles the touch itself.
 */
package com.rendator.doctor.chat;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChatListTouchListener implements View.OnTouchListener {
	final ChatMsgActivity activity;

	ChatListTouchListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		View focus = activity.getCurrentFocus();
		// With no focused view there is no window token, so nothing is hidden.
		if (focus != null)
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		return false;
	}
}
