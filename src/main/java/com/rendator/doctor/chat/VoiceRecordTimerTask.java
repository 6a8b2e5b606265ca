/*
 * Timer task that posts a message with what 3 to the chat screen's handler.
 * VoiceRecordTouchListener schedules it every 100 ms while recording.
 */
package com.rendator.doctor.chat;

import android.os.Message;

import java.util.TimerTask;

class VoiceRecordTimerTask extends TimerTask {
	final VoiceRecordTouchListener parent;

	VoiceRecordTimerTask(VoiceRecordTouchListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 3;
		parent.activity.handler.sendMessage(msg);
	}
}
