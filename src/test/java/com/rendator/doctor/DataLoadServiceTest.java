/*
 * Exercises DataLoadService against the backend with a freshly registered doctor, reading the
 * results from the phone's record store. clinicalRecord builds a new record for a given patient
 * and creator. The first test commits one straight to the server as if from another phone, then
 * expects creating the service to pull it down and to commit a record saved through
 * notifyRecordSynchronous. The second saves a record for a patient id other than the doctor's
 * registered patient and expects the server's refusal, with the record still pending. Both
 * snapshot the running threads before the service starts.
 */
package com.rendator.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordCommitParam;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.common.network.ServerApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Background sync: the service pulls the doctor's data (his course records among it) on start and commits a record saved on the phone; a refused commit stays pending. */
@RunWith(RobolectricTestRunner.class)
public class DataLoadServiceTest {

	/** A new clinical record as the record screen saves it: no server id yet. */
	private static ArchiveRecord clinicalRecord(String patientId, String creatorId) {
		ArchiveRecord record = new ArchiveRecord();
		// -1 stands for no server id; the refused-commit test expects it to be unchanged.
		record.setArchiveRecordId(-1L);
		record.setArchiveRecordName("病程记录");
		record.setArchiveTemplateName("病程记录");
		record.setCreateTime("2025-06-01 09:00:00");
		record.setArchiveTemplateId(1L);
		record.setArchiveTemplateCategoryId(-2);
		record.setPatientId(patientId);
		record.setCreatorId(creatorId);
		record.setOccurrenceTime("2025-06-01 09:00:00");
		record.setUpdateTime("2025-06-01 09:00:00");
		record.setFollowUpFlag(0);
		record.setPrivateFlag(1);
		ArchiveRecordItem item = new ArchiveRecordItem();
		item.setArchiveTemplateSubId(1L);
		item.setItemIndex(1);
		item.setDisplayName("主诉");
		item.setValue("头晕三天");
		// The items go in a growable ArrayList rather than the fixed-size list that Arrays.asList
		// returns.
		record.setItemList(new ArrayList<ArchiveRecordItem>(Arrays.asList(item)));
		return record;
	}

	@Test
	public void pullsOnStartAndCommitsSavedRecords() throws Exception {
		BackendDoctor doctor = BackendDoctor.register();
		String patientId = doctor.patient.getPatientId();
		MFileApplication app = MFileApplication.getInstance();
		ArchiveRecordController records = new ArchiveRecordController(app);
		ArchiveRecordDao store = new ArchiveRecordDao(app);
		// A course record the doctor wrote on another phone: on the server, not yet on this one.
		ArchiveRecordCommitParam elsewhere = new ArchiveRecordCommitParam();
		elsewhere.setUuidToken(app.getUuidToken());
		elsewhere.setUpdateTime("1970-01-01 00:00:00.000");
		elsewhere.setArchiveRecords(Arrays.asList(clinicalRecord(patientId, doctor.me.getUuid())));
		// The server's answer carries the id it gave the record. The store must not hold that id
		// yet, so finding it later proves the pull.
		long writtenElsewhere = ServerApi.commitClinicalRecords(elsewhere).get(0).getArchiveRecordId();
		assertNull(store.findRecord(writtenElsewhere));

		// Threads alive now are left out when awaitAppThreads waits for the service's own threads.
		Set<Thread> running = Thread.getAllStackTraces().keySet();
		ServiceController<DataLoadService> service = Robolectric.buildService(DataLoadService.class).create();
		try {
			// Creating the service is enough to start the pull; onStartCommand is never called.
			BackendDoctor.idleUntil(() -> store.findRecord(writtenElsewhere) != null);
			assertEquals(patientId, store.findRecord(writtenElsewhere).getPatientId());

			ArchiveRecord record = clinicalRecord(patientId, doctor.me.getUuid());
			records.notifyRecordSynchronous(record);
			// notifyRecordSynchronous stores the record and sets its row id on the object, which
			// is the key for reading it back.
			long rowId = record.getArchiveRecordRowId();

			// Status 2 marks a committed record, and the commit also gives the record and its item
			// server ids.
			BackendDoctor.idleUntil(() -> store.getRecord(rowId).getCommitStatus() == 2);
			ArchiveRecord committed = store.getRecord(rowId);
			assertEquals(2, committed.getCommitStatus());
			assertNotNull(committed.getArchiveRecordId());
			assertTrue(committed.getArchiveRecordId() > 0);
			assertNotNull(committed.getItemList().get(0).getArchiveRecordSubId());
		} finally {
			// Done in finally, so that a failed assert still stops the service and waits out its
			// threads before the next test.
			service.destroy();
			BackendSession.awaitAppThreads(running);
		}
	}

	@Test
	public void refusedCommitLeavesTheRecordPendingForTheNextRound() throws Exception {
		BackendDoctor doctor = BackendDoctor.register();
		MFileApplication app = MFileApplication.getInstance();
		ArchiveRecordDao store = new ArchiveRecordDao(app);
		Set<Thread> running = Thread.getAllStackTraces().keySet();
		ServiceController<DataLoadService> service = Robolectric.buildService(DataLoadService.class).create();
		try {
			// Waits for the service loop's handler to exist, because the later wait reads its
			// message count.
			BackendDoctor.idleUntil(() -> service.get().serviceLoop.handler != null);
			ArchiveRecord record = clinicalRecord("9a1f3c0e5b7d4e21a8c6f00000000003", doctor.me.getUuid());
			new ArchiveRecordController(app).notifyRecordSynchronous(record);
			long rowId = record.getArchiveRecordRowId();
			shadowOf(Looper.getMainLooper()).idle();
			// Idling the main looper first delivers what was posted there; an empty handler queue
			// then means the commit round has run.
			BackendDoctor.idleUntil(() -> service.get().serviceLoop.handler.messageCount == 0);

			// lastErrorInfo keeps the server's message for the refused commit.
			assertEquals("该患者不在您的患者列表中", ServerApi.lastErrorInfo);
			ArchiveRecord pending = store.getRecord(rowId);
			assertEquals(0, pending.getCommitStatus());
			assertEquals(Long.valueOf(-1L), pending.getArchiveRecordId());
			assertEquals(1, store.getPendingRecords().size());
		} finally {
			service.destroy();
			BackendSession.awaitAppThreads(running);
		}
	}
}
