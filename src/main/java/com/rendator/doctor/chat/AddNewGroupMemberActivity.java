package com.rendator.doctor.chat;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.chat.adapter.SelectDoctorAdapter;
import com.rendator.doctor.chat.model.AddOrDeleteGroupMemberParam;
import com.rendator.doctor.chat.model.ChatGroup;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks doctor friends who are not yet in the group (extra chatGroupId) and adds them. The added
 * members go back to the caller under "groupMemberList".
 */
public class AddNewGroupMemberActivity extends CustomActionBarActivity {
	SelectDoctorAdapter memberAdapter;
	private ChatGroup chatGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_doctor_contactor_list);
		defineOneRightTextActionBar(getString(R.string.title_select_doctor_friend), 1);
		tvAction.setText(R.string.finish);
		tvAction.setOnClickListener(new AddNewGroupMemberClickListener(this));
		long chatGroupId = getIntent().getLongExtra("chatGroupId", -1);
		chatGroup = new ChatGroupService(this).getChatGroupWithMembers(chatGroupId);
		List<Doctor> candidates = new ArrayList<Doctor>();
		for (Doctor doctor : new DoctorManager(this).getConfirmedDoctors()) {
			if (!isMember(doctor.getUuid())) {
				candidates.add(doctor);
			}
		}
		memberAdapter = new SelectDoctorAdapter(this, candidates,
				(AlphabetSideBar) findViewById(R.id.fast_scroller), chatGroup);
		((ListView) findViewById(R.id.contactLikeList)).setAdapter(memberAdapter);
	}

	private boolean isMember(String uuid) {
		for (ChatGroupMember member : chatGroup.getChatGroupMembers()) {
			if (member.getMemberId().equals(uuid)) {
				return true;
			}
		}
		return false;
	}

	void submitNewMembers() {
		List<ChatGroupMember> members = memberAdapter.getSelectedMembers();
		if (members.isEmpty()) {
			Toast.makeText(this, R.string.doctor_list_can_not_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		mfileLoadingProgress.show();
		AddOrDeleteGroupMemberParam param = new AddOrDeleteGroupMemberParam(MFileApplication.getInstance().getUuidToken());
		param.setChatGroupId(chatGroup.getChatGroupId());
		param.setChatGroupMembers(members);
		new ChatGroupService(this).addGroupMember(param, new AddGroupMemberCallback(this));
	}
}
