/*
 * Keeps a group's mute setting in step with a switch: checked adds the group id to the
 * notification settings' avoided-message list, unchecked removes it.
 */
package com.rendator.doctor.chat;

import android.widget.CompoundButton;

class GroupNotifyCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ChatGroupDetailActivity activity;

	GroupNotifyCheckedListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.notifySettings.addAvoidMessage(String.valueOf(activity.chatGroup.getChatGroupId()));
		} else {
			activity.notifySettings.removeAvoidMessage(String.valueOf(activity.chatGroup.getChatGroupId()));
		}
	}

}
