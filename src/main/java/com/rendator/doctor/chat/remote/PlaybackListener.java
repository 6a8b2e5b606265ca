/*
 * Callback that PlaybackCompletionListener invokes once a voice clip has finished playing.
 */
package com.rendator.doctor.chat.remote;

public interface PlaybackListener
{
	public void onPlaybackCompleted();
}
