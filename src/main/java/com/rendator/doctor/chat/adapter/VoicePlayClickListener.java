/*
 * Click handler for a voice bubble that makes the clicked view the adapter's single playing-voice
 * view and starts the shared animation for its side on it. It then starts playback of the message
 * content with a callback bound to this listener. The previously playing view is first put back to
 * its static first frame, so the earlier bubble stops showing the animation.
 */
package com.rendator.doctor.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.remote.VoicePlayer;

class VoicePlayClickListener implements View.OnClickListener {
  private final boolean outgoing;
  private final ChatMessage message;
  final ChatMessageAdapter holder;

  VoicePlayClickListener(final ChatMessageAdapter holder, final boolean outgoing, final ChatMessage message) {
    this.holder = holder;
    this.outgoing = outgoing;
    this.message = message;
  }

  @Override
  public void onClick(final View v) {
    if (holder.playingVoiceView != null) {
      if (holder.playingVoiceView.getDrawable() instanceof AnimationDrawable) {
        // The tag written below records the side: 0 for outgoing selects the right-hand frame, and
        // 1 for incoming selects the left-hand one.
        if (Integer.valueOf(holder.playingVoiceView.getTag().toString()).intValue() == 0) {
          holder.playingVoiceView.setImageResource(R.drawable.right_playvoice_0);
        } else {
          holder.playingVoiceView.setImageResource(R.drawable.left_playvoice_0);
        }
      }
    }
    holder.playingVoiceView = (ImageView) v;

    if (outgoing) {
      // Each side's animation drawable is shared across bubbles, so it is stopped before being
      // attached to the new view and started again.
      if (holder.rightVoiceAnimation.isRunning()) {
        holder.rightVoiceAnimation.stop();
      }

      holder.playingVoiceView.setTag(0);
      holder.playingVoiceView.setImageDrawable(holder.rightVoiceAnimation);
    } else {
      if (holder.leftVoiceAnimation.isRunning()) {
        holder.leftVoiceAnimation.stop();
      }

      holder.playingVoiceView.setTag(1);
      holder.playingVoiceView.setImageDrawable(holder.leftVoiceAnimation);
    }

    AnimationDrawable animationDrawable = (AnimationDrawable) holder.playingVoiceView.getDrawable();
    animationDrawable.start();

    VoicePlayer.play(message.getContent(), new VoicePlayCallback(this));
  }
}
