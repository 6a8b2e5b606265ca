/*
 * Resets the playing voice icon to its first frame when playback ends. It picks the right-side
 * icon when the view's tag reads 0 and the left-side icon otherwise, so the tag must parse as an
 * integer.
 */
package com.rendator.doctor.chat.adapter;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.remote.PlaybackListener;

/**
 * 播放结束后的回调
 */
class VoicePlayCallback implements PlaybackListener {
	final VoicePlayClickListener task;

	VoicePlayCallback(VoicePlayClickListener task) {
		this.task = task;
	}

	@Override
	public void onPlaybackCompleted() {
		if(Integer.valueOf(task.holder.playingVoiceView.getTag().toString()) == 0) {
			task.holder.playingVoiceView.setImageResource(R.drawable.right_playvoice_0);
		}else {
			task.holder.playingVoiceView.setImageResource(R.drawable.left_playvoice_0);
		}
	}
}
