/*
 * Runnable that stops the static VoiceRecorder's recording whenever it is run.
 */
package com.rendator.doctor.chat;

import com.rendator.doctor.chat.remote.VoiceRecorder;

class ScheduleRunnable implements Runnable {

	final ChatMsgActivity activity;

	ScheduleRunnable(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		VoiceRecorder.stopRecording();
	}

}
