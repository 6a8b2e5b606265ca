/*
 * Drives a real round trip over the XMPP server. Two fresh backend doctors become friends, and one
 * opens a chat and sends a text. The test waits until that text is marked sent, then signs the
 * receiver in and collects the chat message delivered to him. The @After hook logs the shared
 * XmppManager singleton out, so each test starts with no open session.
 */
package com.rendator.doctor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.R;
import com.rendator.doctor.chat.remote.XmppManager;
import com.rendator.doctor.doctormanagement.Friends;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A conversation over the XMPP server: the sent text is marked sent and reaches the friend at his next login. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgActivityXmppTest {

	@After
	public void logout() {
		XmppManager.getInstance().logout();
	}

	@Test
	public void textReachesFriend() throws Exception {
		BackendDoctor friend = BackendDoctor.register();
		BackendDoctor me = BackendDoctor.register();
		Friends.request(me.me, friend.me);
		Friends.accept(friend.me, me.me);
		Friends.name(friend.me, "王医生");
		Friends.store();
		// The friend setup may leave the shared XmppManager signed in, so it is logged out before
		// the activity opens.
		XmppManager.getInstance().logout();

		ChatMsgActivity activity = Robolectric.buildActivity(ChatMsgActivity.class,
				new Intent().putExtra("chatType", 1).putExtra("doctorId", friend.me.getUuid())).setup().get();
		((EditText) activity.findViewById(R.id.et_input)).setText("你好");
		activity.findViewById(R.id.btn_send).performClick();
		// The test waits until the last listed message reaches status 1, then checks that the
		// stored copy carries the same status.
		Friends.waitFor(() -> activity.messages.get(activity.messages.size() - 1).getStatus() == 1);
		assertEquals(1, activity.chatMessageDao.getChatMessages(friend.me.getUuid(), 1, 0, 20).get(0).getStatus());

		XmppManager.getInstance().logout();
		friend.signIn();
		// The collector is registered before the friend logs in, so a message delivered during
		// login is caught rather than lost.
		PacketCollector inbox = XmppManager.getInstance().getConnection()
				.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
		XmppManager.getInstance().login(friend.me.getUuid(), BackendDoctor.PASSWORD_MD5);
		// nextResult waits up to 10000 ms and returns null on timeout, which the next assertion
		// catches. The sender's address must start with his uuid followed by "@".
		Message received = (Message) inbox.nextResult(10000);
		assertNotNull(received);
		assertTrue(received.getFrom().startsWith(me.me.getUuid() + "@"));
		assertTrue(received.getBody().contains("你好"));
	}
}
