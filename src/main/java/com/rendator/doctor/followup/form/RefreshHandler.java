/*
 * Reacts to one message code by resetting the activity's list to page 0, turning pull loading back
 * on and reloading data. Any other message code is ignored.
 */
package com.rendator.doctor.followup.form;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class RefreshHandler extends Handler {
	final AddCustomItemToRecordActivity activity;

RefreshHandler(final AddCustomItemToRecordActivity activity) {
	this.activity = activity;
}

@Override
public void handleMessage(Message msg) {
	switch (msg.what) {
	case 1048577:
		activity.page = 0;
		activity.listView.setPullLoadEnable(true);
		activity.loadData();

		// The header prompt is added only when there is no search keyword and the prompt is
		// non-empty; otherwise it is removed, so each refresh matches the header to the current
		// keyword.
		if (TextUtils.isEmpty(activity.keyword) && !TextUtils.isEmpty(activity.inputItem.getHeaderPrompt())) {
			activity.listView.addHeaderView(activity.headerView);
		} else {
			activity.listView.removeHeaderView(activity.headerView);
		}
		break;
	}
}
}
