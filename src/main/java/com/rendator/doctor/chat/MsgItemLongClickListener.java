/*
 * A long-press opens a menu with one delete entry, titled with the row's name or, if that is
 * empty, its temporary name. The same object is the menu's click listener and remembers the
 * pressed position between the two calls. Deleting removes the stored messages first, then the
 * row, and shows the empty tip when nothing is left.
 */
package com.rendator.doctor.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.model.ChatMsgRecentEntity;
import com.rendator.doctor.common.util.DialogUtils;

/**
 * Offers to delete the long-pressed conversation; deleting drops its stored messages and its row.
 */
class MsgItemLongClickListener implements AdapterView.OnItemLongClickListener, View.OnClickListener {
	final ChatMsgListActivity activity;
	/**
	 * Saved by onItemLongClick and read by onClick, which assumes the list still has the same row
	 * at this index.
	 */
	private int position;

	MsgItemLongClickListener(ChatMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		this.position = position;
		ChatMsgRecentEntity entity = activity.recentMessages.get(position);
		String name = TextUtils.isEmpty(entity.getName()) ? entity.getNameTemp() : entity.getName();
		activity.alertDialog = DialogUtils.showMenuDialog(activity, name,
				new String[] { activity.getString(R.string.delete) }, this);
		activity.alertDialog.show();
		// Returning true marks the long-press as handled, so no ordinary item click follows it.
		return true;
	}

	@Override
	public void onClick(View v) {
		// The row's id is read before the row is removed, since removing it first would shift the
		// index.
		activity.recentMsgCache.deleteMessagesOf(activity.recentMessages.get(position).getId());
		activity.recentMessages.remove(position);
		activity.msgListAdapter.notifyDataSetChanged();
		if (activity.recentMessages.isEmpty()) {
			activity.noMsgTipLayout.setVisibility(View.VISIBLE);
		}
		activity.alertDialog.dismiss();
	}
}
