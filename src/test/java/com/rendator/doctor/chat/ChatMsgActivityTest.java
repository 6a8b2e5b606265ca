/*
 * Checks that ChatMsgActivity loads a one-to-one conversation from the signed-in doctor's chat
 * database and marks it read. It also checks that a typed text is written to that database and
 * added to the on-screen list. Each test first calls the setup helper, which writes a session into
 * the "user" preferences and adds one friend to that user's DOCTOR table. The second test passes a
 * prepared message through the intent and recreates the activity, proving the message is stored
 * and shown once. Both tests end by waiting until every send's status has left 0.
 */
package com.rendator.doctor.chat;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;
import com.rendator.doctor.doctormanagement.Friends;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A doctor conversation opens with its stored messages read and stores what is sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgActivityTest {

	/**
	 * Commits the session JSON with commit() rather than apply(), so it is already on disk when
	 * the application is asked for the uuid. The friend row then goes into the database opened for
	 * that uuid, "me". The friend has relationStatus 1, and the DAO that is returned uses the same
	 * application context the activity will use.
	 */
	private static ChatMessageDao signInWithFriendDoc1() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}")
				.putString("personalinfo", "{\"uuid\":\"me\"}").commit();
		ContentValues doctor = new ContentValues();
		doctor.put("uuid", "doc1");
		doctor.put("realName", "李四");
		doctor.put("relationStatus", 1);
		ArchiveDatabaseHelper.getInstance(context, MFileApplication.getInstance().getUuidToken().getUuid()).getWritableDatabase().insert("DOCTOR", null, doctor);
		return new ChatMessageDao(context);
	}

	@Test
	public void opensConversationAndStoresSentText() throws Exception {
		ChatMessageDao dao = signInWithFriendDoc1();
		ChatMessage incoming = new ChatMessage();
		incoming.setUuidFrom("doc1");
		incoming.setUuidTo("me");
		incoming.setChatType(1);
		incoming.setType(ChatMessage.TYPE_TEXT);
		incoming.setContent("hello");
		incoming.setDate("2026-01-01 10:00:00");
		// The incoming message is stored before the activity exists, so the one-item list proves
		// it is read on open. The unread total of 0 that follows proves that opening the chat also
		// marks it read.
		dao.insertMessage(incoming, 0);

		// chatType 1 together with doctorId picks the one-to-one chat with the friend added by the
		// setup helper.
		ChatMsgActivity activity = Robolectric.buildActivity(ChatMsgActivity.class,
				new Intent().putExtra("chatType", 1).putExtra("doctorId", "doc1")).setup().get();
		assertEquals(1, activity.messages.size());
		assertEquals(0, dao.getTotalUnreadCount());

		((EditText) activity.findViewById(R.id.et_input)).setText("hi");
		activity.findViewById(R.id.btn_send).performClick();
		// The sent text is stored after the incoming one, so it sits at index 1 of the
		// conversation that is read back. Both the database and the list grow to 2, and the input
		// box is emptied for the next message.
		List<ChatMessage> stored = dao.getChatMessages("doc1", 1, 0, 20);
		assertEquals(2, stored.size());
		assertEquals("hi", stored.get(1).getContent());
		assertEquals(2, activity.messages.size());
		assertEquals("", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
		// The send thread reports (sent or failed) within this test, not in a later one.
		Friends.waitFor(() -> activity.messages.get(1).getStatus() != 0);
	}

	@Test
	public void preparedMessageIsSentOnceAcrossRecreation() throws Exception {
		ChatMessageDao dao = signInWithFriendDoc1();
		ChatMessage prepared = new ChatMessage();
		prepared.setType(101);
		prepared.setContent("{\"patientId\":\"p1\"}");

		// The prepared message travels as the "chatMessage" extra. Its type 101 and JSON content
		// are stored as given.
		ActivityController<ChatMsgActivity> controller = Robolectric.buildActivity(ChatMsgActivity.class,
				new Intent().putExtra("chatType", 1).putExtra("doctorId", "doc1").putExtra("chatMessage", prepared)).setup();
		// recreate() tears the activity down and builds it again from the same intent, so sending
		// on each start would leave two rows. The counts of 1 in the database and in the list
		// prove it is sent only once.
		controller.recreate();
		ChatMsgActivity activity = controller.get();
		assertEquals(1, dao.getChatMessages("doc1", 1, 0, 20).size());
		assertEquals(1, activity.messages.size());
		Friends.waitFor(() -> dao.getChatMessages("doc1", 1, 0, 20).stream().allMatch(m -> m.getStatus() != 0));
	}
}
