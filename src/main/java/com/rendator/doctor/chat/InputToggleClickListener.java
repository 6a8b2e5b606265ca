/*
 * Switches chat input between the keyboard and the extra actions panel. If the panel is showing,
 * it is hidden and the keyboard raised. Otherwise the keyboard is hidden, the emoji pager closed
 * and the panel shown. Either way the messages scroll to the bottom.
 */
package com.rendator.doctor.chat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Input Mode Switch */
class InputToggleClickListener implements View.OnClickListener {
	final ChatMsgActivity activity;

	InputToggleClickListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (activity.moreLayout.getVisibility() == View.VISIBLE) {
			activity.moreLayout.setVisibility(View.GONE);
			activity.inputEditText.requestFocus();
			// Flag 2 is InputMethodManager.SHOW_FORCED.
			inputMethodManager.showSoftInput(activity.inputEditText, 2);
		} else {
			inputMethodManager.hideSoftInputFromWindow(activity.inputEditText.getWindowToken(), 0);
			activity.inputEditText.requestFocus();
			activity.inputEditText.refreshFaceBitmap();
			// The emoji pager is hidden so it does not share the space with the panel.
			activity.facesPager.setVisibility(View.GONE);
			activity.moreLayout.setVisibility(View.VISIBLE);
		}
		activity.scrollToBottom();
	}
}
