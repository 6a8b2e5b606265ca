/*
 * Robolectric test of ChatGroupListActivity over groups stored with ChatGroupDao. It signs in as
 * me, stores one group, checks the row count, clicks the row and inspects the ChatMsgActivity
 * intent that starts. It then stores a second group and sends the refresh broadcast to see the
 * list reload.
 */
package com.rendator.doctor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.chat.db.ChatGroupDao;
import com.rendator.doctor.chat.model.ChatGroup;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.common.model.UuidToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** My group chats: stored groups are listed, a row opens its chat, and a new group appears on refresh. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupListActivityTest {

	/**
	 * Each group gets the same two members, me and doc1, each carrying the group's id and using
	 * its uuid as its name.
	 */
	private static ChatGroup group(long id, String name) {
		List<ChatGroupMember> members = new ArrayList<ChatGroupMember>();
		for (String uuid : new String[] { "me", "doc1" }) {
			ChatGroupMember member = new ChatGroupMember();
			member.setChatGroupId(id);
			member.setMemberId(uuid);
			member.setMemberName(uuid);
			members.add(member);
		}
		ChatGroup group = new ChatGroup();
		group.setChatGroupId(id);
		group.setChatGroupName(name);
		group.setChatGroupMembers(members);
		return group;
	}

	@Test
	public void groupsListedAndOpen() {
		PersonalModel doctor = new PersonalModel();
		doctor.setUuid("me");
		doctor.setToken("t");
		MFileApplication.getInstance().savePersonalInfo(doctor);
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(doctor), "hash");
		new ChatGroupDao().saveGroup(group(7, "病例讨论"));

		ChatGroupListActivity activity = Robolectric.buildActivity(ChatGroupListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_groups);
		assertEquals(1, list.getAdapter().getCount());
		// Clicking a row opens the group chat with chat type 2 and the group id as extras, and
		// closes the list screen.
		list.getAdapter().getView(0, null, list).performClick();
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatMsgActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(2, chat.getIntExtra("chatType", -1));
		assertEquals(7L, chat.getLongExtra("chatGroupId", -1));
		assertTrue(activity.isFinishing());

		new ChatGroupDao().saveGroup(group(8, "会诊"));
		// The new group shows after the refresh broadcast, whose receiver runs when the main
		// looper is idled. The activity is already finishing, but the same ListView is read again.
		activity.sendBroadcast(new Intent("com.rendator.doctor.chat.chatgrouplist.refresh"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
	}
}
