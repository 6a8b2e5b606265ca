/*
 * Drives push-to-talk on the record button. Pressing starts the recorder, notes the start time,
 * shows the volume overlay and starts a 100 ms timer. Releasing or cancelling stops the timer and
 * recorder and restores the button, and only some releases send the recording.
 */
package com.rendator.doctor.chat;

import android.view.MotionEvent;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.remote.VoiceRecorder;

import java.util.Timer;

class VoiceRecordTouchListener implements View.OnTouchListener {
	final ChatMsgActivity activity;

	VoiceRecordTouchListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			VoiceRecorder.startRecording();
			activity.startTime = System.currentTimeMillis();
			activity.volumeLayout.setVisibility(View.VISIBLE);
			activity.recordVoiceButton.setText(activity.getString(R.string.realease_end));
			activity.recordVoiceButton.setBackgroundResource(R.drawable.light_gray_bg);
			activity.timer = new Timer();
			// Delay 0, period 100 ms: VoiceRecordTimerTask posts to the handler ten times a second
			// until the timer is cancelled.
			activity.timer.schedule(new VoiceRecordTimerTask(this), 0, 100);
			return true;
		// Moves need no action; whether the finger left the button is checked only on release.
		case MotionEvent.ACTION_MOVE:
			return true;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Without a timer there is nothing to stop.
			if (activity.timer != null) {
				activity.timer.cancel();
				activity.volumeLayout.setVisibility(View.GONE);
				activity.recordVoiceButton.setText(activity.getString(R.string.press_talk));
				activity.recordVoiceButton.setBackgroundResource(R.drawable.vr);
				String fileName = VoiceRecorder.stopRecording();
				// Only a release inside the button after more than 500 ms sends the file as a type
				// 3 message. A cancel, a 400 ms press or a release outside the button stops
				// recording but sends nothing.
				if (event.getAction() == MotionEvent.ACTION_UP
						&& (System.currentTimeMillis() - activity.startTime) > 500
						&& ChatMsgActivity.isPointInView(v, event.getRawX(), event.getRawY())) {
					activity.sendTextMessage(fileName, 3);
				}
			}
			return true;
		default:
			return false;
		}
	}
}
