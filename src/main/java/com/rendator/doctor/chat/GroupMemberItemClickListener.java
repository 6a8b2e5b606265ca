/*
 * Handles taps on group members. In edit mode a tap asks ChatGroupService to remove that member,
 * but the signed-in user may not remove themself and gets a toast instead. Outside edit mode the
 * tap opens a doctor profile. That profile comes from the user's personal model for self, from
 * DoctorManager's friend lookup for friends, or from the member entry's own fields otherwise.
 */
package com.rendator.doctor.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.chat.model.AddOrDeleteGroupMemberParam;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.subact.BrowseDoctorActivity;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;

import java.util.ArrayList;
import java.util.List;

class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {
	final ChatGroupDetailActivity activity;

	GroupMemberItemClickListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Builds a removal request for the tapped member alone, carrying the current uuid token and
	 * the shown group's id.
	 */
	private AddOrDeleteGroupMemberParam buildDeleteParam(int position) {
		List<ChatGroupMember> chatGroupMembers = new ArrayList<ChatGroupMember>();
		chatGroupMembers.add((ChatGroupMember) activity.memberAdapter.getItem(position));
		AddOrDeleteGroupMemberParam param = new AddOrDeleteGroupMemberParam(MFileApplication.getInstance()
				.getUuidToken());
		param.setChatGroupId(activity.chatGroup.getChatGroupId());
		param.setChatGroupMembers(chatGroupMembers);
		return param;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.memberAdapter.isEditMode()) {
			// The progress is shown first; in the self case it is dismissed again at once,
			// otherwise DeleteGroupMemberCallback dismisses it when the server answers.
			activity.mfileDeleteProgress.show();
			if (isSelf(position)) {
				activity.mfileDeleteProgress.dismiss();
				Toast.makeText(activity, activity.getString(R.string.tips_of_delete_me_from_chat_group),
						Toast.LENGTH_SHORT).show();
			} else {
				// The member object is handed to the callback so the tip message can name who was
				// removed.
				new ChatGroupService(activity).deleteGroupMember(buildDeleteParam(position), new DeleteGroupMemberCallback(
						activity, (ChatGroupMember) activity.memberAdapter.getItem(position)));
			}
		} else {
			DoctorManager doctorManager = new DoctorManager(activity);
			Doctor doctor;
			if (isSelf(position)) {
				doctor = selfDoctor();
			} else {
				// A member who is not a friend gets a minimal Doctor with only id, avatar and name
				// copied from the group entry.
				doctor = doctorManager.getFriendDoctor(((ChatGroupMember) activity.memberAdapter.getItem(position)).getMemberId());
				if (doctor == null) {
					doctor = new Doctor();
					doctor.setUuid(((ChatGroupMember) activity.memberAdapter.getItem(position)).getMemberId());
					doctor.setAvatar(((ChatGroupMember) activity.memberAdapter.getItem(position)).getMemberAvatar());
					doctor.setRealName(((ChatGroupMember) activity.memberAdapter.getItem(position)).getMemberName());
				}
			}
			openDoctorDetail(doctor);
		}
	}

	private void openDoctorDetail(Doctor doctor) {
		Intent intent = new Intent(activity, BrowseDoctorActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", doctor);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * TextUtils.equals is null-safe and treats two nulls as equal, so a member with no id matches
	 * only when the token uuid is also null.
	 */
	private boolean isSelf(int position) {
		return TextUtils.equals(((ChatGroupMember) activity.memberAdapter.getItem(position)).getMemberId(), MFileApplication
				.getInstance().getUuidToken().getUuid());
	}

	/**
	 * The user's own profile is built from the stored personal model, with status set to 1.
	 */
	private Doctor selfDoctor() {
		PersonalModel personalInfoModel = MFileApplication.getInstance().getPersonalModel();
		Doctor doctor = new Doctor(personalInfoModel);
		doctor.setStatus(1);
		return doctor;
	}
}
