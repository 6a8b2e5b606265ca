/*
 * Runs when a voice clip finishes: it notifies the optional listener first, then resets the player
 * to idle so VoicePlayer can load the next clip, and deletes the shared temp file.
 */
package com.rendator.doctor.chat.remote;

import android.media.MediaPlayer;
import android.os.Environment;

import java.io.File;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
	private final PlaybackListener listener;
	
	PlaybackCompletionListener(PlaybackListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (this.listener != null)
		{
			this.listener.onPlaybackCompleted();
		}
		mp.reset();
		new File(Environment.getExternalStorageDirectory() + "/" + VoicePlayer.tempFileName).delete();
	}
}
