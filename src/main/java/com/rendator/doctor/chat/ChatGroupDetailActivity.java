package com.rendator.doctor.chat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.chat.adapter.GroupMemberAdapter;
import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.chat.db.MessageConfigDao;
import com.rendator.doctor.chat.model.ChatGroup;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.model.ModifyChatGroupNameRequestModel;
import com.rendator.doctor.chat.model.QuitChatGroupParam;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

import java.util.List;

/**
 * A group's details: members (add, and remove for the group manager), name, mute setting and
 * quitting. Extra chatGroupId (long).
 */
public class ChatGroupDetailActivity extends CustomActionBarActivity {
	long chatGroupId;
	ChatGroup chatGroup;
	ChatMessageDao chatMessageDao;
	GroupMemberAdapter memberAdapter;
	MessageConfigDao notifySettings;
	TextView groupNameTextView;
	private GridView memberGrid;
	private CheckBox notifyCheckBox;
	private ChatGroupService groupService;
	private final BroadcastReceiver detailReceiver = new GroupDetailReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_group_detail);
		chatGroupId = getIntent().getLongExtra("chatGroupId", -1);
		chatMessageDao = new ChatMessageDao(this);
		notifySettings = new MessageConfigDao();
		groupService = new ChatGroupService(this);
		groupNameTextView = (TextView) findViewById(R.id.tv_group_name);
		memberGrid = (GridView) findViewById(R.id.gv_members);
		notifyCheckBox = (CheckBox) findViewById(R.id.cb_notify);
		memberGrid.setOnItemClickListener(new GroupMemberItemClickListener(this));
		findViewById(R.id.ll_group_name).setOnClickListener(new ModifyGroupNameClickListener(this));
		findViewById(R.id.btn_quit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QuitChatGroupParam param = new QuitChatGroupParam(MFileApplication.getInstance().getUuidToken());
				param.setChatGroupId(chatGroupId);
				groupService.quitGroup(param, new QuitGroupCallback(ChatGroupDetailActivity.this));
			}
		});
		if (queryFailureRefresh != null) {
			queryFailureRefresh.setOnClickListener(new GroupDetailRefreshClickListener(this));
		}
		registerReceiver(detailReceiver, new IntentFilter("com.rendator.doctor.chat.chatgroupmember.refresh"));
		refreshDetail();
	}

	/**
	 * Reloads the group from the local store and shows its name, members and mute setting.
	 */
	void refreshDetail() {
		chatGroup = groupService.getChatGroupWithMembers(chatGroupId);
		if (chatGroup == null) {
			sendBroadcast(new Intent("com.rendator.doctor.chatgroup.info.pull"));
			sendBroadcast(new Intent("com.rendator.doctor.chatgroup.member.pull"));
			return;
		}
		defineActionBar(getString(R.string.title_chat_group_detail) + "(" + chatGroup.getChatGroupMembers().size() + ")", 1);
		groupNameTextView.setText(chatGroup.getChatGroupName());
		notifyCheckBox.setOnCheckedChangeListener(null);
		notifyCheckBox.setChecked(notifySettings.isAvoidMessage(String.valueOf(chatGroupId)));
		notifyCheckBox.setOnCheckedChangeListener(new GroupNotifyCheckedListener(this));
		memberAdapter = new GroupMemberAdapter(chatGroup.getChatGroupMembers(), chatGroupId, this);
		memberAdapter.setActivity(this);
		memberGrid.setAdapter(memberAdapter);
	}

	void refreshGroupMembers() {
		chatGroup = groupService.getChatGroupWithMembers(chatGroupId);
		if (chatGroup != null && memberAdapter != null) {
			memberAdapter.setMembers(chatGroup.getChatGroupMembers());
		} else {
			refreshDetail();
		}
	}

	/**
	 * Redraws the member cells after the edit mode changed.
	 */
	public void refreshMemberGrid() {
		memberAdapter.notifyDataSetChanged();
	}

	void updateGroupName(String name) {
		mfileLoadingProgress.show();
		ModifyChatGroupNameRequestModel model = new ModifyChatGroupNameRequestModel();
		model.setUuidToken(MFileApplication.getInstance().getUuidToken());
		model.setChatGroupId(chatGroupId);
		model.setChatGroupName(name);
		groupService.updateGroupName(model, new GroupNameUpdateCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101: members were added on AddNewGroupMemberActivity.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			refreshGroupMembers();
			@SuppressWarnings("unchecked")
			List<ChatGroupMember> added = (List<ChatGroupMember>) data.getSerializableExtra("groupMemberList");
			ChatMessage tipMessage = chatMessageDao.insertTipMessage(new ChatMessage(String.valueOf(chatGroupId),
					MFileApplication.getInstance().getUuidToken().getUuid(), 2, added, groupNameTextView.getText().toString()));
			sendBroadcast(new Intent().setAction("com.rendator.doctor.openfire.message").putExtra("message", tipMessage));
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(detailReceiver);
		super.onDestroy();
	}
}
