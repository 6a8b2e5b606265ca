/*
 * Tests the chat service against the backend and the XMPP server with two freshly registered
 * doctors, each given the seed patient. The remark test signs the first doctor back in, drops any
 * chat login left on the shared XmppManager, and creates the service. Once its login thread
 * reports in, the colleague sends a remark on one of his own records addressed to the first
 * doctor. The test then waits for that remark among the stored unread remarks and for the refresh
 * broadcast. The second test hands ChatPacketListener malformed chat messages.
 */
package com.rendator.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rendator.doctor.archive.browse.model.AddRemarkRequestModel;
import com.rendator.doctor.archive.browse.model.ArchiveRecordBrowseItem;
import com.rendator.doctor.archive.browse.model.ArchiveRecordQueryParam;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.chat.remote.XmppManager;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The chat service logs in to the XMPP server and stores as unread a remark that another doctor addresses to us. */
@RunWith(RobolectricTestRunner.class)
public class OpenFireServiceTest {

	/**
	 * Reads a patient's records from the server with the token of whoever is signed in now,
	 * merging the day groups into one list.
	 */
	private static List<ArchiveRecord> recordsOf(String patientId) {
		ArchiveRecordQueryParam query = new ArchiveRecordQueryParam();
		query.setUuidToken(MFileApplication.getInstance().getUuidToken());
		query.setPatientId(patientId);
		query.setPageSize(10);
		query.setUserType(1);
		List<ArchiveRecord> records = new ArrayList<ArchiveRecord>();
		for (ArchiveRecordBrowseItem day : ServerApi.pullArchiveRecordsByPatient(query)) {
			records.addAll(day.getRecordList());
		}
		return records;
	}

	@Test
	public void remarkPushedByAColleagueIsStoredAsUnread() throws Exception {
		MFileApplication app = MFileApplication.getInstance();
		BackendDoctor me = BackendDoctor.register();
		BackendDoctor colleague = BackendDoctor.register();
		// The colleague was registered last, so he is signed in and this reads his patient's
		// records; get(0) needs the seed record to be there.
		Long recordId = recordsOf(colleague.patient.getPatientId()).get(0).getArchiveRecordId();

		// Signs me in again, since registering the colleague replaced the stored session.
		me.signIn();
		// Earlier tests' chat logins share the XmppManager singleton; a connection still signed in as another
		// doctor would keep the service's login from signing in as me.
		XmppManager.getInstance().logout();
		ArchiveRecordController records = new ArchiveRecordController(app);
		records.saveRecordsWithGroup(recordsOf(me.patient.getPatientId()), 1);
		assertEquals(0, records.getRemarks().size());
		ServiceController<OpenFireService> service = Robolectric.buildService(OpenFireService.class).create();
		try {
			// The login thread stamps lastActivityTime once logged in, then adds the packet listeners.
			BackendDoctor.idleUntil(() -> service.get().lastActivityTime != 0);
			// A real-time pause so that the packet listeners are in place before the remark is
			// pushed.
			Thread.sleep(500);
			AddRemarkRequestModel remark = new AddRemarkRequestModel();
			// The request carries the colleague's token, so the server sees him as the sender
			// while the app stays signed in as me.
			remark.setUuidToken(new UuidToken(colleague.me));
			remark.setArchiveRecordId(recordId);
			remark.setRemarkContent("这个血糖值需要关注");
			remark.setRemarkContentType(1);
			remark.setToUserId(me.me.getUuid());
			boolean[] sent = new boolean[1];
			records.addRemark(remark, new ResponseCallback() {
				@Override
				public void onSuccess(Object result) {
					sent[0] = true;
				}
			});
			BackendDoctor.await(sent);
			assertTrue(sent[0]);

			BackendDoctor.idleUntil(() -> !records.getRemarks().isEmpty());
			ArrayList<ArchiveRecordRemark> unread = records.getRemarks();
			assertEquals(1, unread.size());
			assertEquals("这个血糖值需要关注", unread.get(0).getRemarkContent());
			assertEquals(colleague.me.getUuid(), unread.get(0).getFromUserId());
			boolean refreshed = false;
			// Any one broadcast with the refresh action is enough.
			for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
				refreshed |= "com.rendator.doctor.archive.record.remark.refresh".equals(broadcast.getAction());
			}
			assertTrue(refreshed);
		} finally {
			service.destroy();
		}
	}

	@Test
	public void chatPacketWithoutJsonBodyIsDroppedQuietly() {
		ChatPacketListener listener = new ChatPacketListener(
				new OpenFireLoginTask(Robolectric.buildService(OpenFireService.class).get()));
		Message notJson = new Message("me@server", Message.Type.chat);
		notJson.setBody("hello");
		// There are no assertions: the test passes if neither the non-JSON body nor the missing
		// body throws.
		listener.processPacket(notJson);
		listener.processPacket(new Message("me@server", Message.Type.chat));
	}
}
