/*
 * Shows a toast after a friend-confirmation request succeeds. A result of 1 means the friend is
 * confirmed, and any other integer means confirmation is still pending. The result must be an
 * Integer for the cast.
 */
package com.rendator.doctor.chat.adapter;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 确认好友的回调
 */
class FriendConfirmCallback extends ResponseCallback{
	final ChatMessageAdapter owner;

	FriendConfirmCallback(ChatMessageAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		if((Integer)result == 1) {
			Toast.makeText(owner.context,
					owner.context.getString(R.string.add_friend_have_confirmed),
					Toast.LENGTH_SHORT).show();
		}else {
			Toast.makeText(owner.context,
					owner.context.getString(R.string.add_friend_tobe_confirmed),
					Toast.LENGTH_SHORT).show();
		}
	}
}
