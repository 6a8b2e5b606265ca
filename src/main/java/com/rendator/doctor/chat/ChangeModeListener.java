/*
 * Click listener that toggles the chat input between voice and text mode. It swaps which of the
 * record button and the text box is visible, flips the shared voiceMode flag and changes the
 * toggle button's icon.
 */
package com.rendator.doctor.chat;

import android.view.View;

import com.rendator.doctor.R;

class ChangeModeListener implements View.OnClickListener {
	final ChatMsgActivity activity;

	ChangeModeListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The extra panel is closed whichever mode is entered.
		activity.moreLayout.setVisibility(View.GONE);
		// voiceMode false switches to voice with the record button shown,
		// and true returns to text input with focus.
		if(!activity.voiceMode){
			activity.recordVoiceButton.setVisibility(View.VISIBLE);
			activity.voiceMode = true;
			activity.inputEditText.setVisibility(View.GONE);
			activity.changeButton.setImageResource(R.drawable.chat_text_mode_bt);
		}else{
			activity.changeButton.setImageResource(R.drawable.chat_bt_voice);
			activity.recordVoiceButton.setVisibility(View.GONE);
			activity.voiceMode = false;
			activity.inputEditText.setVisibility(View.VISIBLE);
			activity.inputEditText.requestFocus();
		}
		// Runs after both branches so the newest message stays in view.
		activity.scrollToBottom();
	}
}
