/*
 * End-to-end test of ChatGroupDetailActivity against the backend reached through BackendDoctor and
 * ServerApi. It registers two doctors, creates a group through ChatGroupService and opens the
 * detail screen for that group id. It then tries a blank rename and a real rename through the name
 * dialog. Finally it quits and checks, from the other doctor's session, that the quitting doctor
 * is flagged as deleted.
 */
package com.rendator.doctor.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.model.CreateChatGroupParam;
import com.rendator.doctor.chat.model.CreateChatGroupResult;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.Friends;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A group's details: renaming reaches the server and the store (an empty name is refused); quitting leaves the group. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupDetailActivityTest {

	@Test
	public void renameThenQuit() throws Exception {
		// Registered in this order, the second doctor's token is the one current when the group is
		// created, and the final member check looks for that doctor.
		BackendDoctor other = BackendDoctor.register();
		BackendDoctor me = BackendDoctor.register();
		List<ChatGroupMember> members = new ArrayList<ChatGroupMember>();
		ChatGroupMember member = new ChatGroupMember();
		member.setMemberId(other.me.getUuid());
		member.setMemberName("王医生");
		members.add(member);
		CreateChatGroupParam param = new CreateChatGroupParam(MFileApplication.getInstance().getUuidToken());
		param.setChatGroupMembers(members);
		// The group is created with an empty name and lists only the other doctor as a member.
		param.setChatGroupName("");
		// One-element array so the anonymous callback can write the new id; -1 means not yet
		// created, and waitFor polls until the value changes.
		final long[] id = { -1 };
		ChatGroupService service = new ChatGroupService(MFileApplication.getInstance());
		service.createChatGroup(param, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				id[0] = ((CreateChatGroupResult) result).getChatGroupId();
			}
		});
		Friends.waitFor(() -> id[0] != -1);

		ChatGroupDetailActivity activity = Robolectric.buildActivity(ChatGroupDetailActivity.class,
				new Intent().putExtra("chatGroupId", id[0])).setup().get();
		// A single space counts as empty: the dialog refuses it and shows the toast asserted
		// below.
		activity.findViewById(R.id.ll_group_name).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_title)).setText(" ");
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		assertEquals(activity.getString(R.string.chat_group_modify) + "不能为空", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.ll_group_name).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_title)).setText("病例讨论");
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		// Waits until the renamed title shows on screen, then checks that the name reached the
		// local group store.
		Friends.waitFor(() -> "病例讨论".equals(((TextView) activity.findViewById(R.id.tv_group_name)).getText().toString()));
		assertEquals("病例讨论", service.getChatGroup(id[0]).getChatGroupName());

		activity.findViewById(R.id.btn_quit).performClick();
		Friends.waitFor(activity::isFinishing);
		// Switches to the other doctor and pulls all group members from the earliest time. myFlag
		// stays -1 if the quitting doctor's row is missing, and 1 is expected as the delete flag.
		other.signIn();
		CommonPullRequestModel pull = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
		pull.setLastPullTime("1900-01-01 00:00:00.0");
		int myFlag = -1;
		for (ChatGroupMember m : ServerApi.pullGroupMembers(pull).getChatGroupMemberList()) {
			if (m.getChatGroupId() == id[0] && m.getMemberId().equals(me.me.getUuid())) {
				myFlag = m.getDelFlag();
			}
		}
		assertEquals(1, myFlag);
	}
}
