/*
 * Exercises the list of recent chats in two places, the chat tab of MainActivity and
 * ChatMsgListActivity. Rows come from messages written directly through ChatMessageDao, and the
 * screens are told to reload by broadcasting the app's openfire intents, with the main looper
 * idled so the receivers run. Tapping a row must start ChatMsgActivity with the row's doctorId and
 * chatType. The long-press menu deletes rows until the empty-state tip shows and the DAO reports
 * no recent chats.
 */
package com.rendator.doctor.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The chat tab: recent conversations open their chat, follow new messages and can be deleted; so does the recent-chat screen opened empty. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgListFragmentTest {

	/**
	 * Builds a text message with a fixed date. chatType is passed through unchanged: the tests use
	 * 1 with a doctor as sender, and 2 with "7" as the recipient.
	 */
	private static ChatMessage message(String from, String to, int chatType, String text) {
		ChatMessage m = new ChatMessage();
		m.setUuidFrom(from);
		m.setUuidTo(to);
		m.setChatType(chatType);
		m.setType(ChatMessage.TYPE_TEXT);
		m.setContent(text);
		m.setDate("2026-01-01 10:00:00");
		return m;
	}

	/**
	 * Signs in through the application's own save methods, so the DAO and the screens resolve the
	 * same user, "me".
	 */
	private static void signInAsMe() {
		PersonalModel doctor = new PersonalModel();
		doctor.setUuid("me");
		doctor.setToken("t");
		MFileApplication.getInstance().savePersonalInfo(doctor);
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(doctor), "hash");
	}

	@Test
	public void recentChatsOpenRefreshAndDelete() {
		signInAsMe();
		ChatMessageDao dao = new ChatMessageDao(MFileApplication.getInstance());
		dao.insertMessage(message("doc1", "me", 1, "hello"), 0);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_chat).performClick();
		// Runs the fragment transaction the tab click queued. Without it, getInstance().getView()
		// could still be null.
		main.getSupportFragmentManager().executePendingTransactions();
		ChatMsgListFragment fragment = ChatMsgListFragment.getInstance();
		ListView list = (ListView) fragment.getView().findViewById(R.id.mylist);
		assertEquals(1, list.getAdapter().getCount());

		shadowOf(list).performItemClick(0);
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(ChatMsgActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("doc1", chat.getStringExtra("doctorId"));
		assertEquals(1, chat.getIntExtra("chatType", -1));

		// The second message has another sender and chatType 2, so it forms a second conversation
		// rather than joining the first one.
		dao.insertMessage(message("doc2", "7", 2, "group hi"), 0);
		main.sendBroadcast(new Intent("com.rendator.doctor.openfire.message"));
		// The broadcast is only queued on the main looper, so idling it is what lets the fragment
		// reload its list and reach 2 rows.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());

		// Rows are deleted from the last index down to 0, so each index still names a row.
		// Deleting index 0 first would shift the remaining row to 0, and the click on index 1
		// would then miss.
		for (int i = 1; i >= 0; i--) {
			list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
			ShadowDialog.getLatestDialog().findViewById(R.id.tv_menueone).performClick();
		}
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_no_msg_tip).getVisibility());
		assertEquals(0, dao.getRecentChats(0, 100).size());
	}

	@Test
	public void aChatFromLastMonthIsLabelledWithItsDateNotAsToday() {
		signInAsMe();
		Calendar lastMonth = Calendar.getInstance();
		// The date is one calendar month back from now, so the row must show it as month and day
		// ("M月d日") rather than as a time of today.
		lastMonth.add(Calendar.MONTH, -1);
		ChatMessage old = message("doc1", "me", 1, "hello");
		old.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lastMonth.getTime()));
		new ChatMessageDao(MFileApplication.getInstance()).insertMessage(old, 0);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_chat).performClick();
		main.getSupportFragmentManager().executePendingTransactions();
		ListView list = (ListView) ChatMsgListFragment.getInstance().getView().findViewById(R.id.mylist);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(new SimpleDateFormat("M月d日").format(lastMonth.getTime()),
				((TextView) row.findViewById(R.id.date)).getText().toString());
	}

	@Test
	public void theRecentChatScreenOpenedEmptyShowsAChatThatArrives() {
		signInAsMe();
		// The screen is built while the database is still empty, so the row can only appear
		// through the refresh broadcast.
		ChatMsgListActivity screen = Robolectric.buildActivity(ChatMsgListActivity.class).setup().get();
		new ChatMessageDao(MFileApplication.getInstance()).insertMessage(message("doc1", "me", 1, "hello"), 0);
		screen.sendBroadcast(new Intent("com.rendator.doctor.openfire.refresh"));
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = (ListView) screen.findViewById(R.id.mylist);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.GONE, screen.findViewById(R.id.ll_no_msg_tip).getVisibility());
	}
}
