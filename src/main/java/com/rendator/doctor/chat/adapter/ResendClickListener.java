/*
 * Tapping a failed message's error icon first asks the adapter whether resending is allowed. If it
 * is, a confirm dialog is shown and stored on adapter.resendDialog so ResendConfirmListener can
 * dismiss it. The tapped icon and the sending indicator are handed on to that listener.
 */
package com.rendator.doctor.chat.adapter;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.common.util.DialogUtils;

class ResendClickListener implements View.OnClickListener {

	private final ChatMessage message;
	private final View sendingView;
	final ChatMessageAdapter adapter;
	
	ResendClickListener(ChatMessageAdapter adapter, ChatMessage chatMsg, View sendingView) {
		this.adapter = adapter;
		message = chatMsg;
		this.sendingView = sendingView;
	}

	@Override
	public void onClick(View view) {
		boolean flag = adapter.checkCanSend(message);
		if (flag) {
			adapter.resendDialog = DialogUtils.showConfirmDialog(adapter.context,
					adapter.context.getString(R.string.tips_of_resend_fail_msg),
					new ResendConfirmListener(this, view, sendingView, message));
		}
	}
}
