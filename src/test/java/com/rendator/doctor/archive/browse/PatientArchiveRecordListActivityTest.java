/*
 * Covers two flows of the patient record picker. In the first, two records stored offline are
 * listed, and submit does nothing until one is ticked. The picked id is then handed, as the
 * patient page would hand it, to the chat list, which creates a chat with a chosen doctor and
 * starts ChatMsgActivity with a card whose JSON content names the patient and the id. In the
 * second, the picker opens with every network reported as disconnected and shows no records. Once
 * connectivity returns, its failure refresh button loads two records from the server.
 */
package com.rendator.doctor.archive.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.chat.ChatListWithCreateChatActivity;
import com.rendator.doctor.chat.ChatMsgActivity;
import com.rendator.doctor.chat.CreateChatDoctorFriendListActivity;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.model.ShareRecordModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Records picked from a patient's list are shared into a chat with a doctor as one record card; opened offline, a retry fetches them. */
@RunWith(RobolectricTestRunner.class)
public class PatientArchiveRecordListActivityTest {

	/**
	 * Builds a record by doctor-47 for patient-47 with one complaint item. The item's record sub
	 * id is id * 10, for example 5010 for record 501, so each item id differs.
	 */
	private static ArchiveRecord record(long id, String time, String complaint) {
		ArchiveRecord record = new ArchiveRecord();
		record.setArchiveRecordId(id);
		record.setArchiveTemplateId(40L);
		record.setArchiveRecordName("门诊病历");
		record.setArchiveTemplateName("门诊病历");
		record.setCreateTime(time);
		record.setArchiveTemplateCategoryId(1);
		record.setPatientId("patient-47");
		record.setCreatorId("doctor-47");
		record.setOccurrenceTime(time);
		record.setUpdateTime(time);
		record.setFollowUpFlag(0);
		ArchiveRecordItem item = new ArchiveRecordItem();
		item.setArchiveTemplateSubId(1L);
		item.setArchiveRecordSubId(id * 10);
		item.setItemIndex(1);
		item.setDisplayName("主诉");
		item.setValue(complaint);
		record.setItemList(new ArrayList<ArchiveRecordItem>(Arrays.asList(item)));
		return record;
	}

	@Test
	public void pickedRecordsAreSentToTheChosenDoctor() {
		MFileApplication app = MFileApplication.getInstance();
		PersonalModel me = new PersonalModel();
		me.setUuid("doctor-47");
		me.setToken("token-47");
		app.savePersonalInfo(me);
		// The doctor's uuid matches the records' creator id.
		app.saveUuidTokenAndPassword(new UuidToken(me), "hash");
		// Both records are stored under group 1 before the picker opens.
		new ArchiveRecordController(app).saveRecordsWithGroup(Arrays.asList(record(501L, "2026-03-02 09:00:00", "头痛"),
				record(502L, "2026-03-01 09:00:00", "咳嗽")), 1);
		Patient patient = new Patient();
		patient.setPatientId("patient-47");
		patient.setCommentName("王芳");

		PatientArchiveRecordListActivity picker = Robolectric.buildActivity(PatientArchiveRecordListActivity.class,
				new Intent(app, PatientArchiveRecordListActivity.class).putExtra("patient", patient)).setup().get();
		// Both stored records appear right after setup, with no wait.
		assertEquals(2, picker.recordAdapter.getCount());
		// Submitting with nothing ticked leaves the picker open.
		shadowOf(picker).clickMenuItem(R.id.submit);
		assertEquals(false, picker.isFinishing());
		// Ticking row 1 picks record 502, as the result below shows.
		CheckBox check = (CheckBox) picker.recordAdapter.getView(1, null, new FrameLayout(picker)).findViewById(R.id.check_flag);
		check.performClick();
		shadowOf(picker).clickMenuItem(R.id.submit);
		assertTrue(picker.isFinishing());
		Intent picked = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(Arrays.asList(502L), picked.getSerializableExtra("record_id"));

		// PatientInfoActivity hands the result on to the chat picker (request 2004 → requestCode 103).
		Bundle extras = new Bundle();
		// The anonymity flag is copied across, with 0 as the default when the picker did not set
		// it.
		extras.putInt("anonymouseFlag", picked.getIntExtra("anonymouseFlag", 0));
		extras.putSerializable("record_id", (Serializable) picked.getSerializableExtra("record_id"));
		extras.putSerializable("patient", patient);
		// The chat list receives requestCode 103 as an extra, not through startActivityForResult.
		extras.putInt("requestCode", 103);
		ChatListWithCreateChatActivity chats = Robolectric.buildActivity(ChatListWithCreateChatActivity.class,
				new Intent(app, ChatListWithCreateChatActivity.class).putExtras(extras)).setup().get();
		ListView list = (ListView) chats.findViewById(R.id.listview);
		// The first row's view is built and clicked by hand, and that click starts the doctor
		// picker.
		list.getAdapter().getView(0, null, list).performClick();
		Intent create = shadowOf(chats).getNextStartedActivity();
		assertEquals(CreateChatDoctorFriendListActivity.class.getName(), create.getComponent().getClassName());
		// Feeds the doctor picker's answer straight back: chat type 1 with doctor-2.
		shadowOf(chats).receiveResult(create, Activity.RESULT_OK,
				new Intent().putExtra("chatType", 1).putExtra("doctorId", "doctor-2"));

		Intent chat = shadowOf(chats).getNextStartedActivity();
		assertEquals(ChatMsgActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("doctor-2", chat.getStringExtra("doctorId"));
		ChatMessage card = (ChatMessage) chat.getSerializableExtra("chatMessage");
		assertEquals(102, card.getType());
		// The card's content is the share model as JSON, parsed back here with Gson.
		ShareRecordModel shared = new Gson().fromJson(card.getContent(), ShareRecordModel.class);
		assertEquals("patient-47", shared.getPatientId());
		assertEquals(Arrays.asList(502L), shared.getRecordIdList());
		// The chat list finishes once the chat has been started.
		assertTrue(chats.isFinishing());
	}

	@Test
	public void retryAfterOpeningOfflineFetchesTheRecords() {
		BackendDoctor doctor = BackendDoctor.register();
		MFileApplication app = MFileApplication.getInstance();
		// The real network infos are kept so they can be restored after the offline phase.
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] online = connectivity.getAllNetworkInfo();
		for (NetworkInfo network : online) {
			// Each network is replaced by a disconnected one of the same type, so the picker finds
			// no connection when it is created.
			shadowOf(connectivity).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, network.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
		}
		PatientArchiveRecordListActivity picker = Robolectric.buildActivity(PatientArchiveRecordListActivity.class,
				new Intent(app, PatientArchiveRecordListActivity.class).putExtra("patient", doctor.patient)).setup().get();
		// loadState leaves 0 once the failed load ends, and the list is then empty.
		BackendDoctor.idleUntil(() -> picker.loadState != 0);
		assertEquals(0, picker.recordAdapter.getCount());

		for (NetworkInfo network : online) {
			// Restoring the saved infos brings the connection back before the retry.
			shadowOf(connectivity).setNetworkInfo(network.getType(), network);
		}
		// The failure view's refresh button starts the fetch again.
		picker.findViewById(R.id.failure_refresh).performClick();
		BackendDoctor.idleUntil(() -> picker.recordAdapter.getCount() > 0);
		// Two records come back from the server for the registered patient.
		assertEquals(2, picker.recordAdapter.getCount());
	}
}
