/*
 * Long-press listener for recent chats that shows a one-item delete menu titled with the chat's
 * name and wires it to DeleteRecentChatClickListener for that row.
 */
package com.rendator.doctor.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class RecentItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ChatMsgListFragment fragment;

	RecentItemLongClickListener(ChatMsgListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * TextUtils.isEmpty treats null and empty alike, so either case falls back to getNameTemp.
	 */
	private String getDisplayName(int which) {
		String displayName = "";
		if (!TextUtils.isEmpty(fragment.recentEntities.get(which).getName())) {
			displayName = fragment.recentEntities.get(which).getName();
		} else {
			displayName = fragment.recentEntities.get(which).getNameTemp();
		}
		return displayName;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> view, View v, int position, long arg3) {
		String displayName = getDisplayName(position);
		// The dialog is stored on the fragment so the delete listener can dismiss it.
		fragment.dialog = DialogUtils.showMenuDialog(fragment.getActivity(), displayName, new String[] { fragment.getString(R.string.delete) }, new DeleteRecentChatClickListener(this, position));
		fragment.dialog.show();
		// Returning true consumes the long press, so no item click follows.
		return true;
	}
}
