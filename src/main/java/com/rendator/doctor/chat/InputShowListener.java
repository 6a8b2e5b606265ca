/*
 * Adapts the rich edit view's keyboard-shown callback so the chat scrolls to its last message.
 */
package com.rendator.doctor.chat;

class InputShowListener implements com.rendator.widgets.richeditview.InputShowListener {

	final ChatMsgActivity activity;

	InputShowListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInputShow() {
		this.activity.scrollToBottom();
	}
	
}
