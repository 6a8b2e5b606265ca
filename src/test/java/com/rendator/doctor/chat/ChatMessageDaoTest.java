/*
 * Tests ChatMessageDao against the app's database for user me. The setup stores me's uuid token in
 * the user preferences and builds the DAO, and a helper inserts text messages with a sender,
 * receiver, chat type, date and read flag. Type 1 messages pass between doctor uuids, and type 2
 * messages are addressed to a group id such as 7. The tests cover unread counts, paging of one
 * conversation, the recent-chats list with names and counts, and deleting a doctor's conversation.
 */
package com.rendator.doctor.chat;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.model.ChatMsgRecentEntity;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Stored chat messages: unread counts, conversation pages and the recent-chats list. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageDaoTest {
	private ChatMessageDao dao;

	/**
	 * The uuid token is written as JSON under uuidtoken and committed synchronously before the DAO
	 * is created.
	 */
	@Before
	public void signIn() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		dao = new ChatMessageDao(context);
	}

	/**
	 * Returns the insert result; ifread 0 leaves the message unread and 1 marks it read.
	 */
	private long store(String from, String to, int chatType, String content, String date, int ifread) {
		ChatMessage m = new ChatMessage();
		m.setUuidFrom(from);
		m.setUuidTo(to);
		m.setChatType(chatType);
		m.setType(ChatMessage.TYPE_TEXT);
		m.setContent(content);
		m.setDate(date);
		return dao.insertMessage(m, ifread);
	}

	/**
	 * Three messages are unread: two from doc1 and one in group 7, while the one sent by me is
	 * read. Marking doc1's type-1 conversation clears two, and marking group 7 clears the last.
	 */
	@Test
	public void unreadCountsFollowReadFlags() {
		store("doc1", "me", 1, "a", "2026-01-01 10:00:00", 0);
		store("doc1", "me", 1, "b", "2026-01-01 10:01:00", 0);
		store("me", "doc1", 1, "c", "2026-01-01 10:02:00", 1);
		store("doc2", "7", 2, "d", "2026-01-01 10:03:00", 0);
		assertEquals(3, dao.getTotalUnreadCount());
		dao.markAsRead("doc1", 1);
		assertEquals(1, dao.getTotalUnreadCount());
		dao.markAsRead("7", 2);
		assertEquals(0, dao.getTotalUnreadCount());
	}

	/**
	 * 25 messages alternate between doc1 and me with the same date, plus one from doc2 in another
	 * conversation. Page 0 of size 20 holds the newest 20, m5 to m24, oldest first; page 1 holds
	 * the remaining five from m0. So messages with equal dates keep insertion order.
	 */
	@Test
	public void pagesRunFromNewestBackAndReadOldestFirst() {
		for (int i = 0; i < 25; i++) {
			store(i % 2 == 0 ? "doc1" : "me", i % 2 == 0 ? "me" : "doc1", 1, "m" + i, "2026-01-01 10:00:00", 1);
		}
		store("doc2", "me", 1, "other", "2026-01-01 11:00:00", 1);
		List<ChatMessage> newest = dao.getChatMessages("doc1", 1, 0, 20);
		assertEquals(20, newest.size());
		assertEquals("m5", newest.get(0).getContent());
		assertEquals("m24", newest.get(19).getContent());
		List<ChatMessage> older = dao.getChatMessages("doc1", 1, 1, 20);
		assertEquals(5, older.size());
		assertEquals("m0", older.get(0).getContent());
		// Status 2 set on m24's row shows up on the single item of a one-message first page.
		dao.updateMessageStatus(2, newest.get(19).getRowId());
		assertEquals(2, dao.getChatMessages("doc1", 1, 0, 1).get(0).getStatus());
	}

	@Test
	public void recentChatsShowLatestConversationFirstWithNamesAndCounts() {
		// A DOCTOR row is inserted straight into the user's database so that doc1 has a comment
		// name to show.
		ContentValues doctor = new ContentValues();
		doctor.put("uuid", "doc1");
		doctor.put("realName", "李四");
		doctor.put("commentName", "老李");
		doctor.put("relationStatus", 1);
		ArchiveDatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), MFileApplication.getInstance().getUuidToken().getUuid()).getWritableDatabase()
				.insert("DOCTOR", null, doctor);
		store("doc1", "me", 1, "hello", "2026-01-01 09:00:00", 0);
		store("doc2", "me", 1, "x", "2026-01-01 09:30:00", 0);
		store("me", "doc1", 1, "reply", "2026-01-01 10:00:00", 1);

		// There are two conversations. doc1's latest message is reply at 10:00, so doc1 comes
		// first, named by its comment name 老李. Its unread count is 1, because hello is unread and
		// reply is read. doc2 follows.
		List<ChatMsgRecentEntity> recent = dao.getRecentChats(0, 100);
		assertEquals(2, recent.size());
		assertEquals("doc1", recent.get(0).getId());
		assertEquals("老李", recent.get(0).getName());
		assertEquals("reply", recent.get(0).getMessage());
		assertEquals(1, recent.get(0).getUnreadMessageNum());
		assertEquals("doc2", recent.get(1).getId());

		// Deleting doc1's messages removes that conversation from the recent list.
		dao.deleteMessagesOf("doc1");
		assertEquals(1, dao.getRecentChats(0, 100).size());
	}

	/**
	 * Stores a type-1 message from doc1 to me and a type-2 message from doc1 to group 7. Deleting
	 * doc1's messages removes only the first, so the group message remains.
	 */
	@Test
	public void deletingDoctorConversationKeepsThatDoctorsGroupMessages() {
		store("doc1", "me", 1, "private", "2026-01-01 10:00:00", 1);
		store("doc1", "7", 2, "to the group", "2026-01-01 10:01:00", 1);
		dao.deleteMessagesOf("doc1");
		assertEquals(0, dao.getChatMessages("doc1", 1, 0, 20).size());
		List<ChatMessage> group = dao.getChatMessages("7", 2, 0, 20);
		assertEquals(1, group.size());
		assertEquals("to the group", group.get(0).getContent());
	}
}
