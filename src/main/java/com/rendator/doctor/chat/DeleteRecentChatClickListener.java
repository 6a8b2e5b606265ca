/*
 * Delete action for a recent-chat menu. It removes the chat's stored messages and its row, shows
 * the empty tip once no rows remain, and dismisses the fragment's dialog.
 */
package com.rendator.doctor.chat;

import android.view.View;

class DeleteRecentChatClickListener implements View.OnClickListener {

	final RecentItemLongClickListener parent;
	private final int position;

	DeleteRecentChatClickListener(RecentItemLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View dialog) {
		// The id is read before remove, which would shift a different row into this position.
		parent.fragment.chatMessageDao.deleteMessagesOf(parent.fragment.recentEntities.get(position).getId());
		parent.fragment.recentEntities.remove(position);
		parent.fragment.recentAdapter.notifyDataSetChanged();
		if (parent.fragment.recentEntities.size() == 0) {
			parent.fragment.emptyTipLayout.setVisibility(View.VISIBLE);
		}
		parent.fragment.dialog.dismiss();
	}

}
