/*
 * Shows the user's chat groups and keeps the list current. onCreate sets up the adapter over the
 * groups list and registers a receiver, built with this activity, for the group-list and
 * group-member refresh broadcasts. It then fills the list once. onDestroy unregisters that
 * receiver.
 */
package com.rendator.doctor.chat;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.adapter.ChatGroupListAdapter;
import com.rendator.doctor.chat.model.ChatGroupListItemInfo;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups the user belongs to; a tap opens the group chat.
 */
public class ChatGroupListActivity extends CustomActionBarActivity {
	/**
	 * The adapter keeps this same list object, so the list is final and refilled in place rather
	 * than replaced.
	 */
	private final List<ChatGroupListItemInfo> groups = new ArrayList<ChatGroupListItemInfo>();
	private ChatGroupListAdapter adapter;
	private ChatGroupService groupService;
	private final BroadcastReceiver listReceiver = new ChatGroupListReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_group_list);
		defineActionBar(getString(R.string.select_exit_chat_group), 1);
		groupService = new ChatGroupService(this);
		adapter = new ChatGroupListAdapter(groups, this);
		((ListView) findViewById(R.id.lv_groups)).setAdapter(adapter);
		IntentFilter filter = new IntentFilter("com.rendator.doctor.chat.chatgrouplist.refresh");
		filter.addAction("com.rendator.doctor.chat.chatgroupmember.refresh");
		registerReceiver(listReceiver, filter);
		refreshGroupList();
	}

	/**
	 * Clearing and refilling keeps the adapter's reference valid; without notifyDataSetChanged the
	 * ListView would go on drawing the old rows.
	 */
	void refreshGroupList() {
		groups.clear();
		groups.addAll(groupService.getChatGroupList());
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// Unregistering here pairs with the registration in onCreate, so no broadcast reaches a
		// destroyed activity.
		unregisterReceiver(listReceiver);
		super.onDestroy();
	}
}
