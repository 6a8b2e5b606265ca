/*
 * Shows the recent conversations in the chat tab. onCreateView builds the adapter over
 * recentEntities and attaches tap and long-press listeners. It registers on the host activity for
 * refresh and incoming-message broadcasts, publishes itself as the static instance and fills the
 * list. onDestroyView undoes the registration and the instance.
 */
package com.rendator.doctor.chat;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.adapter.ChatRecentListAdapter;
import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.chat.model.ChatMsgRecentEntity;
import com.rendator.doctor.chat.remote.ChatMessageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat tab of the home screen: recent conversations, newest first, refreshed whenever a
 * message arrives or a chat changes.
 */
public class ChatMsgListFragment extends Fragment {
	/**
	 * Set in onCreateView and cleared in onDestroyView, so it refers only to a fragment whose view
	 * exists.
	 */
	private static ChatMsgListFragment instance;

	final List<ChatMsgRecentEntity> recentEntities = new ArrayList<ChatMsgRecentEntity>();
	ChatMessageDao chatMessageDao;
	ChatRecentListAdapter recentAdapter;
	AlertDialog dialog;
	View emptyTipLayout;
	private ChatMessageManager chatManager;
	private final BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

	/**
	 * The fragment currently shown in the chat tab, or null when none is.
	 */
	public static ChatMsgListFragment getInstance() {
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chat_message_listview, container, false);
		chatMessageDao = new ChatMessageDao(getActivity());
		chatManager = new ChatMessageManager(getActivity());
		emptyTipLayout = view.findViewById(R.id.ll_no_msg_tip);
		ListView listView = (ListView) view.findViewById(R.id.mylist);
		recentAdapter = new ChatRecentListAdapter(recentEntities, getActivity());
		listView.setAdapter(recentAdapter);
		listView.setOnItemClickListener(new RecentItemClickListener(this));
		listView.setOnItemLongClickListener(new RecentItemLongClickListener(this));
		IntentFilter filter = new IntentFilter("com.rendator.doctor.openfire.refresh");
		filter.addAction("com.rendator.doctor.openfire.message");
		// Registered on the activity, so onDestroyView must unregister it on the activity as well.
		getActivity().registerReceiver(refreshReceiver, filter);
		instance = this;
		refreshList();
		return view;
	}

	public void refreshList() {
		recentEntities.clear();
		// Page 0 with a size of 100000 makes a single call return up to that many conversations.
		recentEntities.addAll(chatManager.getRecentMessages(0, 100000));
		recentAdapter.notifyDataSetChanged();
		// The tip replaces the list area whenever no conversation is left after a reload.
		emptyTipLayout.setVisibility(recentEntities.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(refreshReceiver);
		// Only clears the instance if it is still this fragment, so a newer fragment that already
		// took its place is not cleared.
		if (instance == this) {
			instance = null;
		}
		super.onDestroyView();
	}
}
