/*
 * Click handler that asks the group detail screen to reload its details.
 */
package com.rendator.doctor.chat;

import android.view.View;

class GroupDetailRefreshClickListener implements View.OnClickListener {
	final ChatGroupDetailActivity activity;

	GroupDetailRefreshClickListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshDetail();
	}
}
