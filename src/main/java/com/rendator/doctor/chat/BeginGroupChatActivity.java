/*
 * Lets the user pick confirmed doctors for a new group chat or for an existing one. onCreate reads
 * chatGroupId from the intent and prepares the data sources. Every onResume reloads the doctors
 * and the group, hides doctors already in the group and rebuilds the selection adapter.
 * createChatGroup and updateChatGroup read the adapter's current selection and start their task
 * only when it is non-empty.
 */
package com.rendator.doctor.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.adapter.SelectDoctorAdapter;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.doctor.chat.model.ChatGroup;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.actions.DoctorDao;
import com.rendator.doctor.doctormanagement.model.Doctor;

import java.util.ArrayList;
import java.util.List;

public class BeginGroupChatActivity extends CustomActionBarActivity {

	private LinearLayout noFriendTipsLayout;
	private final List<Doctor> doctors = new ArrayList<Doctor>();
	private ListView memberListView;
	private SelectDoctorAdapter memberAdapter;
	private AlphabetSideBar alphabetSideBar;
	private TextView fastPositionText;
	private DoctorDao doctorDao;
	/**
	 * Stays -1 when the intent carries no group id.
	 */
	long chatGroupId = -1;
	ChatGroup chatGroup = null;
	ChatGroupService chatGroupDao;

	/**
	 * 将集合中成员的姓名以“,”拼接，并取其前3个成员的姓名(如果不够3个，则取集合中的全部成员姓名)，
	 * 在拼接好的字符串后面添加省略号“...”。
	 */
	private String joinMemberNames(List<ChatGroupMember> members) {

		// Null and empty names are skipped, and at most three names are taken. Names A, empty, B,
		// C, D give "A,B,C...". A single name A gives "A...", and no usable names give an empty
		// string.
		String result = "";
		int count = 0;
		for (int i = 0; i < members.size() && count < 3; i++) {
			if (members.get(i).getMemberName() != null
					&& !members.get(i).getMemberName().equals("")) {
				result += (members.get(i).getMemberName() + ",");
				count++;
			}
		}
		if (result != null && !result.equals("")
				&& result.charAt(result.length() - 1) == ',') {
			result = result.substring(0, result.length() - 1);
			result += "...";
		}
		return result;
	}

	/**
	 * 删除指定医生
	 */
	private void removeDoctor(String doctorUuid) {
		int removeIndex = -1;
		for (int i = 0; i < doctors.size(); i++) {
			// Doctor uuids are compared with member ids. Only the first match is removed, and an
			// unknown id changes nothing.
			if (doctors.get(i).getUuid().equals(doctorUuid)) {
				removeIndex = i;
				break;
			}
		}
		if (removeIndex != -1) {
			doctors.remove(removeIndex);
		}
	}

	private void initViews() {
		alphabetSideBar = (AlphabetSideBar) findViewById(R.id.fast_scroller);
		noFriendTipsLayout = (LinearLayout) findViewById(R.id.ll_no_friend_tips);
		fastPositionText = (TextView) findViewById(R.id.fast_position);
		memberListView = (ListView) findViewById(R.id.contactLikeList);
		tvAction.setText("确认");
		tvAction.setOnClickListener(new ConfirmClickListener(this));
	}

	final void createChatGroup() {
		List<ChatGroupMember> members = memberAdapter.getSelectedMembers();
		// A null or empty selection does nothing, so confirming without any pick neither creates
		// nor changes a group.
		if (members != null && members.size() != 0) {
			new CreateGroupTask(this, members).execute();
		}
	}

	final void updateChatGroup() {
		List<ChatGroupMember> members = memberAdapter.getSelectedMembers();
		if (members != null && members.size() != 0) {
			new UpdateGroupTask(this,members).execute();
		}
	}

	private void refreshView() {
		// The empty tips are decided before setupAdapter removes the group's members, so they
		// reflect all confirmed doctors, not only the ones left to pick.
		updateEmptyTips();
		setupAdapter();
	}

	private void setupAdapter() {
		if (chatGroup != null) {
			List<ChatGroupMember> members = chatGroup.getChatGroupMembers();
			for ( ChatGroupMember chatGroupMember : members) {
				removeDoctor(chatGroupMember.getMemberId());
			}
		}
		memberAdapter = new SelectDoctorAdapter(this, doctors,
				alphabetSideBar, chatGroup);
		memberListView.setAdapter(memberAdapter);
	}

	private void updateEmptyTips() {
		if (doctors.size() == 0) {
			noFriendTipsLayout.setVisibility(View.VISIBLE);
			alphabetSideBar.setVisibility(View.GONE);
		} else {
			noFriendTipsLayout.setVisibility(View.GONE);
			alphabetSideBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initData() {
		// The list is cleared first so repeated resumes do not stack duplicates. The adapter is
		// then rebuilt from the fresh list.
		doctors.clear();
		doctors.addAll(doctorDao.getConfirmedDoctors());
		chatGroup = chatGroupDao.getChatGroupWithMembers(chatGroupId);
		refreshView();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_begingroupchat);
		defineOneRightTextActionBar("发起群聊", 1);
		chatGroupId = getIntent().getLongExtra("chatGroupId", -1);
		doctorDao = new DoctorDao(this);
		chatGroupDao = new ChatGroupService(this);
		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

}
