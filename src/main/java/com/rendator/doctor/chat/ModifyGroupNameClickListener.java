/*
 * Opens a text input dialog prefilled with the current group name, of dialog type 1. The entered
 * text reaches the screen's rename through ModifyGroupNameCallback.
 */
package com.rendator.doctor.chat;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class ModifyGroupNameClickListener implements View.OnClickListener {
	final ChatGroupDetailActivity activity;

	ModifyGroupNameClickListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.showWheelInputDialogWithType(activity,
				activity.getString(R.string.chat_group_modify), activity.groupNameTextView.getText().toString(),
				new ModifyGroupNameCallback(this), 1).show();
	}
}
