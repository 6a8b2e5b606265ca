/*
 * Opens the multi-image picker grid with zero images marked as already chosen and expects its
 * result under request code 1102.
 */
package com.rendator.doctor.chat;

import android.content.Intent;
import android.view.View;

import com.rendator.widgets.photo.ChooseMultiImageGridViewActivity;

class ChooseImageClickListener implements View.OnClickListener {
	final ChatMsgActivity activity;

	ChooseImageClickListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChooseMultiImageGridViewActivity.class);
		intent.putExtra("choosedPictureNumber", 0);
		activity.startActivityForResult(intent, 1102);
	}
}
