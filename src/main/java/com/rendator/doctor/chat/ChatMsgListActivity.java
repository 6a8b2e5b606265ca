/*
 * Lists recent chat conversations and keeps the list current. It loads them on create, reloads
 * them on each resume and listens for two broadcast actions through MessageReceiver, which is
 * registered in onCreate and unregistered in onDestroy. The adapter holds the same recentMessages
 * list that refreshMessageList clears and refills, so notifyDataSetChanged is enough to redraw.
 */
package com.rendator.doctor.chat;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.adapter.ChatRecentListAdapter;
import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.chat.remote.ChatMessageManager;
import com.rendator.doctor.chat.model.ChatMsgRecentEntity;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgListActivity extends CustomActionBarActivity {
    private ListView msgListView;
	LinearLayout noMsgTipLayout;
	ChatRecentListAdapter msgListAdapter;
	ChatMessageDao recentMsgCache;
	List<ChatMsgRecentEntity> recentMessages = new ArrayList<ChatMsgRecentEntity>();
	AlertDialog alertDialog;
	private ChatMessageManager chatMsgRecentDao;

	/**
	 * Refills in place rather than reassigning, because the adapter keeps a reference to this
	 * list. It only hides the empty tip, so once messages have shown, the tip is not brought back
	 * here.
	 */
	final void refreshMessageList() {

		recentMessages.clear();
		recentMessages.addAll(chatMsgRecentDao.getRecentMessages(0, 100000));
		if (recentMessages.size() != 0) {
			noMsgTipLayout.setVisibility(View.GONE);
		}
		msgListAdapter.notifyDataSetChanged();

	}

	private final BroadcastReceiver messageReceiver = new MessageReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_message_listview);
		defineActionBar(getResources().getString(R.string.more_mycommunication), 1);
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the notification posted under id 0 when the list opens.
		nm.cancel(0);

		recentMsgCache = new ChatMessageDao(this);
		chatMsgRecentDao = new ChatMessageManager(this);
		// This list replaces the field's initial one. It becomes the instance that the adapter and
		// later refreshes share.
		recentMessages = chatMsgRecentDao.getRecentMessages(0, 100000);

		noMsgTipLayout = (LinearLayout) findViewById(R.id.ll_no_msg_tip);
		msgListView = (ListView) findViewById(R.id.mylist);
		msgListAdapter = new ChatRecentListAdapter(recentMessages, this);
		// The adapter is attached even to an empty list, so messages that arrive later show.
		msgListView.setAdapter(msgListAdapter);
		if (recentMessages.size() == 0) {
			noMsgTipLayout.setVisibility(View.VISIBLE);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.rendator.doctor.openfire.message");
		filter.addAction("com.rendator.doctor.openfire.refresh");
		registerReceiver(messageReceiver, filter);

		// 设置消息列表单击事件
		msgListView.setClickable(true);
		msgListView.setOnItemClickListener(new MsgItemClickListener(this));
		msgListView.setOnItemLongClickListener(new MsgItemLongClickListener(this));
	}

	@Override
    protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including the first one right after onCreate, so the list loads
		// twice on opening.
		refreshMessageList();
		super.onResume();
	}

}
