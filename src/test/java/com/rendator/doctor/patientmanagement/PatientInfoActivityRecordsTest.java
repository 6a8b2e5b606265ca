/*
 * Opens PatientInfoActivity on its records tab and waits until archiveAdapter holds rows, for a
 * patient registered through com.rendator.doctor.BackendDoctor. openRecordsTab registers a doctor
 * and keeps him in the doctor field, which later steps read. recordsTab opens the screen and
 * switches tabs for any patient. The tests check the rows stored in archiveDao, the rows after a
 * sign-in data load, the rows after accepting a request in UnconfirmedPatientListActivity, and a
 * remark sent from a row's remark button and kept in the DAO.
 */
package com.rendator.doctor.patientmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.relation.UnconfirmedPatientListActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A patient's homepage: the records tab fetches the records from the server, also after the sign-in pulls and after accepting his request; a remark is left on one. */
@RunWith(RobolectricTestRunner.class)
public class PatientInfoActivityRecordsTest {

	/**
	 * Set by openRecordsTab or directly by a test; any read of doctor.patient must come after
	 * that.
	 */
	private BackendDoctor doctor;

	private PatientInfoActivity openRecordsTab() throws Exception {
		doctor = BackendDoctor.register();
		return recordsTab(doctor.patient);
	}

	private PatientInfoActivity recordsTab(Patient patient) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientInfoActivity.class)
				.putExtra("patient", patient);
		PatientInfoActivity activity = Robolectric.buildActivity(PatientInfoActivity.class, intent).setup().get();
		// The homepage starts on tab 0, and clicking the records entry in the menu layout moves it
		// to tab 1.
		assertEquals(0, activity.currentTab);
		activity.findViewById(R.id.menu_layout).findViewById(R.id.patient_records).performClick();
		assertEquals(1, activity.currentTab);
		// Rows arrive after setup, so the helper idles until there is at least one; callers that
		// need two check that themselves.
		BackendDoctor.idleUntil(() -> activity.archiveAdapter.getCount() > 0);
		return activity;
	}

	@Test
	public void recordsTabShowsThePatientsRecordsFromTheServer() throws Exception {
		PatientInfoActivity activity = openRecordsTab();
		assertTrue(activity.archiveAdapter.getCount() >= 2);
		// A limit of 10 and a far-future cut-off read back the patient's stored records whatever
		// their occurrence time.
		List<ArchiveRecord> stored = activity.archiveDao.getRecordsBeforeDate(doctor.patient.getPatientId(), 10, "2400-01-01");
		boolean seedRecord = false;
		for (ArchiveRecord record : stored) {
			// A record matches on the day it occurred and a value in its content; |= keeps the
			// flag true once any record matches.
			seedRecord |= record.getOccurrenceTime().startsWith("2026-11-24") && record.toContent().contains("6.9");
		}
		assertTrue(seedRecord);
		// On the records tab the bottom-left button reads as analysis.
		assertEquals(activity.getString(R.string.analysis), ((TextView) activity.findViewById(R.id.bottom_left)).getText().toString());
	}

	@Test
	public void recordsShowAfterTheSignInPulls() throws Exception {
		doctor = BackendDoctor.register();
		// The empty body runs the sign-in data load and nothing more before the records tab opens.
		BackendSession.withDataLoadService(() -> { });
		assertTrue(recordsTab(doctor.patient).archiveAdapter.getCount() >= 2);
	}

	@Test
	public void recordsShowAfterAcceptingThePatientsRequest() throws Exception {
		// This is the other BackendDoctor, from the patientmanagement package, hence the full
		// name; its request supplies the patient id kept here.
		com.rendator.doctor.patientmanagement.BackendDoctor.signIn();
		String id = com.rendator.doctor.patientmanagement.BackendDoctor.request().getPatientId();
		BackendSession.withDataLoadService(() -> {
			UnconfirmedPatientListActivity requests = Robolectric.buildActivity(UnconfirmedPatientListActivity.class).setup().get();
			ListView list = (ListView) requests.findViewById(R.id.pull_refresh_list);
			// The adapter's first row is built directly to reach its accept button.
			Button accept = (Button) list.getAdapter().getView(0, null, list).findViewById(R.id.bt_accept);
			accept.performClick();
			String manage = requests.getString(R.string.patient_relation_manage_group);
			// The accept counts as done once the button text turns into the manage-group label;
			// the confirmed-patient lookup below waits for that.
			BackendDoctor.idleUntil(() -> manage.equals(accept.getText().toString()));
		});
		// The homepage is opened with the patient as stored after accepting, not as the request
		// returned him.
		Patient patient = new PatientDao(RuntimeEnvironment.getApplication()).getConfirmedPatient(id);
		assertTrue(recordsTab(patient).archiveAdapter.getCount() >= 2);
	}

	@Test
	public void remarkOnARecordIsSentAndKept() throws Exception {
		PatientInfoActivity activity = openRecordsTab();
		// The record object is kept so its remarks list can be watched after sending.
		ArchiveRecord record = activity.archiveAdapter.getRecord(0);
		View row = activity.archiveAdapter.getView(0, null, (ListView) activity.findViewById(R.id.listview));
		// Tapping the row's remark icon shows the comment input.
		row.findViewById(R.id.iv_remark).performClick();
		View input = activity.findViewById(R.id.commentInputLayout);
		assertEquals(View.VISIBLE, input.getVisibility());

		((EditText) input.findViewById(R.id.commentInput)).setText("请一周后复查血糖");
		input.findViewById(R.id.commentInputButton).performClick();
		// Waits until a remark appears on the kept record; the newest one is taken as the last in
		// the list.
		BackendDoctor.idleUntil(() -> record.getRemarks() != null && !record.getRemarks().isEmpty());
		ArchiveRecordRemark remark = record.getRemarks().get(record.getRemarks().size() - 1);
		assertEquals("请一周后复查血糖", remark.getRemarkContent());
		// A positive remark id shows the server numbered it, and the input hides again afterwards.
		assertTrue(remark.getRemarkId() > 0);
		assertEquals(View.GONE, input.getVisibility());
		boolean kept = false;
		// The remark must also be in the DAO, not only on the record in memory.
		for (ArchiveRecordRemark saved : activity.archiveDao.getRecordRemarks(record)) {
			kept |= "请一周后复查血糖".equals(saved.getRemarkContent());
		}
		assertTrue(kept);
	}
}
