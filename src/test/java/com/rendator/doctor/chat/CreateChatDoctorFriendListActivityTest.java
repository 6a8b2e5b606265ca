/*
 * Tests the screen that starts a new chat from the friend list. Checking two friends and pressing
 * the finish menu item creates a group on the server and opens its chat with chatType 2 and the
 * new chatGroupId. Checking one friend opens his direct chat with chatType 1 straight away.
 * Pressing finish with nothing checked shows a toast and keeps the screen open. The first test
 * uses real backend doctors, while the second uses only a friend saved locally.
 */
package com.rendator.doctor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.chat.model.ChatGroup;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.doctormanagement.Friends;
import com.rendator.doctor.doctormanagement.actions.DoctorDao;
import com.rendator.doctor.doctormanagement.model.Doctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Start a chat: two checked friends make a group on the server and its chat opens; one opens his chat; none is refused. */
@RunWith(RobolectricTestRunner.class)
public class CreateChatDoctorFriendListActivityTest {

	@Test
	public void twoFriendsMakeGroupChat() throws Exception {
		BackendDoctor b = BackendDoctor.register();
		BackendDoctor c = BackendDoctor.register();
		BackendDoctor me = BackendDoctor.register();
		Friends.request(me.me, b.me);
		Friends.accept(b.me, me.me);
		Friends.request(me.me, c.me);
		Friends.accept(c.me, me.me);
		Friends.store();

		CreateChatDoctorFriendListActivity activity = Robolectric.buildActivity(CreateChatDoctorFriendListActivity.class,
				new Intent().putExtra("fromMainPage", true)).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.contactLikeList);
		// Rows are clicked from position 1 because the second test's single friend is also reached
		// at position 1, so position 0 is not a friend row.
		shadowOf(list).performItemClick(1);
		shadowOf(list).performItemClick(2);
		shadowOf(activity).clickMenuItem(R.id.finish);
		// Group creation goes through the server, so the test waits for the activity to finish
		// before reading the intent it started.
		Friends.waitFor(activity::isFinishing);

		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatMsgActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(2, chat.getIntExtra("chatType", -1));
		// The group is read back from the server by the chatGroupId extra. A missing extra yields
		// -1, which finds no group and fails assertNotNull.
		ChatGroup group = new ChatGroupService(activity).getChatGroupWithMembers(chat.getLongExtra("chatGroupId", -1));
		assertNotNull(group);
		assertEquals(2, group.getChatGroupMembers().size());
	}

	@Test
	public void noneCheckedIsRefusedAndOneOpensHisChat() {
		PersonalModel doctor = new PersonalModel();
		doctor.setUuid("me");
		doctor.setToken("t");
		MFileApplication.getInstance().savePersonalInfo(doctor);
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(doctor), "hash");
		Doctor friend = new Doctor();
		friend.setUuid("doc1");
		friend.setRealName("李四");
		friend.setStatus(1);
		// The friend is saved only in the local database with status 1, so no server call is
		// needed to list him.
		new DoctorDao(MFileApplication.getInstance()).saveConfirmedDoctors(Collections.singletonList(friend), "2026-01-01 00:00:00");

		CreateChatDoctorFriendListActivity activity = Robolectric.buildActivity(CreateChatDoctorFriendListActivity.class,
				new Intent().putExtra("fromMainPage", true)).setup().get();
		shadowOf(activity).clickMenuItem(R.id.finish);
		// With nothing checked, pressing finish only shows the "can not be empty" toast, and the
		// activity stays open.
		assertEquals(activity.getString(R.string.doctor_list_can_not_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		shadowOf((ListView) activity.findViewById(R.id.contactLikeList)).performItemClick(1);
		shadowOf(activity).clickMenuItem(R.id.finish);
		// A single friend opens his chat without waiting, because no group has to be created on
		// the server first.
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(1, chat.getIntExtra("chatType", -1));
		assertEquals("doc1", chat.getStringExtra("doctorId"));
		assertTrue(activity.isFinishing());
	}
}
