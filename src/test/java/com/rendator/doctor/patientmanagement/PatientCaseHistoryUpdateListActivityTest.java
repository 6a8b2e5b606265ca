/*
 * Walks a course record from another doctor into this doctor's case-history update list. The
 * record is committed to the server through ServerApi, then pulled back from the update time that
 * ArchiveRecordDao holds. The pulled record is announced by a ClinicalRecordCommitPush handed to
 * ArchiveRecordController, and only then saved through the DAO.
 * PatientCaseHistoryUpdateListActivity must then list one patient, and tapping him starts
 * PatientInfoActivity with that patient.
 */
package com.rendator.doctor.patientmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordCommitParam;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.model.ArchiveRecordQueryModel;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.common.model.push.ClinicalRecordCommitPush;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A course record another doctor wrote of my patient (push, then pull) puts him in the case-history updates; a tap opens his homepage. */
@RunWith(RobolectricTestRunner.class)
public class PatientCaseHistoryUpdateListActivityTest {

	@Test
	public void patientWithNewRecordsIsListed() throws Exception {
		// Another doctor of 张伟 writes a course record of him (not private).
		String id = BackendDoctor.signInWithPatient();
		ArchiveRecord course = new ArchiveRecord();
		// The id set here is not used later; the push below takes its id from the pulled copy.
		course.setArchiveRecordId(-1L);
		course.setArchiveRecordName("病程记录");
		course.setArchiveTemplateId(1L);
		course.setArchiveTemplateCategoryId(-2);
		course.setPatientId(id);
		course.setOccurrenceTime("2025-06-01 09:00:00");
		course.setFollowUpFlag(0);
		course.setPrivateFlag(0);
		course.setItemList(new ArrayList<ArchiveRecordItem>());
		ArchiveRecordCommitParam commit = new ArchiveRecordCommitParam();
		commit.setUuidToken(MFileApplication.getInstance().getUuidToken());
		commit.setUpdateTime("1970-01-01 00:00:00.000");
		commit.setArchiveRecords(Collections.singletonList(course));
		// Exactly one record must come back from the commit.
		assertEquals(1, ServerApi.commitClinicalRecords(commit).size());
		// Signing in a second time must yield the same patient id the record was written for.
		assertEquals(id, BackendDoctor.signInWithPatient());
		ArchiveRecordDao records = new ArchiveRecordDao(RuntimeEnvironment.getApplication());
		ArchiveRecordQueryModel pull = new ArchiveRecordQueryModel();
		pull.setUuidToken(MFileApplication.getInstance().getUuidToken());
		// The pull is keyed on the update time the DAO holds, and its first result supplies the id
		// for the push.
		pull.setUpdateTime(records.getRecordUpdateTime());
		List<ArchiveRecord> pulled = ServerApi.pullArchiveRecords(pull);
		// the push that tells of that record comes before the pull it triggers
		ClinicalRecordCommitPush push = new ClinicalRecordCommitPush();
		// Only the record id is set on the push.
		push.setArchiveRecordId(pulled.get(0).getArchiveRecordId());
		new ArchiveRecordController(RuntimeEnvironment.getApplication()).commitClinicalRecords(Collections.singletonList(push));
		records.saveArchiveRecords(pulled);

		PatientCaseHistoryUpdateListActivity activity = Robolectric.buildActivity(PatientCaseHistoryUpdateListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		// One row, for the one patient the record was written about.
		assertEquals(1, list.getCount());
		// The click passes no view, so the row is picked by position 0 alone.
		list.performItemClick(null, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PatientInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(id, ((Patient) started.getSerializableExtra("patient")).getPatientId());
	}
}
