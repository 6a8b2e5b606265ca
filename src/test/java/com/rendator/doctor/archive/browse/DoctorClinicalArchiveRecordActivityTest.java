/*
 * Signs in offline, stores one course record for a patient, and adds that patient as the doctor's
 * own through BackendDoctor.myPatient. DoctorClinicalArchiveRecordActivity is opened the way the
 * patient page opens it. Its background loads are captured and run after setup; then the test
 * waits for records, ticks the only one and submits. The picker must finish with RESULT_OK and a
 * list holding that record's id.
 */
package com.rendator.doctor.archive.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** 分享医生病历 (patient homepage → 更多 → 分享患者病历): the doctor's course records of the patient are listed once and one is picked. */
@RunWith(RobolectricTestRunner.class)
public class DoctorClinicalArchiveRecordActivityTest {

	@Test
	public void doctorsCourseRecordIsPickedForSharing() {
		BackendDoctor.signInOffline();
		MFileApplication app = MFileApplication.getInstance();
		ArchiveRecord record = new ArchiveRecord();
		record.setArchiveRecordId(601L);
		record.setArchiveRecordName("病程记录");
		record.setArchiveTemplateName("门诊记录");
		record.setArchiveTemplateId(1L);
		record.setArchiveTemplateCategoryId(-2);
		record.setPatientId("patient-61");
		record.setCreatorId("doctor-1");
		record.setCreateTime("2025-06-01 09:00:00");
		record.setOccurrenceTime("2025-06-01 09:00:00");
		record.setUpdateTime("2025-06-01 09:00:00.000");
		record.setFollowUpFlag(0);
		ArchiveRecordItem item = new ArchiveRecordItem();
		item.setArchiveTemplateSubId(1L);
		item.setArchiveRecordSubId(6011L);
		item.setItemIndex(1);
		item.setDisplayName("主诉");
		item.setValue("头晕三天");
		record.setItemList(new ArrayList<ArchiveRecordItem>(Arrays.asList(item)));
		// Stored straight through the DAO, so the record exists before the screen opens.
		new ArchiveRecordDao(app).saveArchiveRecords(Arrays.asList(record));
		Patient patient = BackendDoctor.myPatient("patient-61", "王芳", "13900000101", 1);

		// The loads wait until the screen has had its first layout, as on a slow device.
		List<Runnable> loads = new ArrayList<Runnable>();
		// AsyncTasks started from here on are queued into loads instead of running, so they can
		// only run once setup has finished.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		// As PatientInfoActivity.openClinicalRecords starts it.
		DoctorClinicalArchiveRecordActivity picker = Robolectric.buildActivity(DoctorClinicalArchiveRecordActivity.class,
				new Intent(app, DoctorClinicalArchiveRecordActivity.class).putExtra("patient", patient)).setup().get();
		// Runs the queued loads in the order they were started, now that the first layout is done.
		loads.forEach(Runnable::run);
		// Polls until the adapter reports records. The assertion after it checks that the record
		// was not listed twice.
		BackendSession.idleUntil("the doctor's records", () -> picker.adapter.recordCount() > 0);
		assertEquals(1, picker.adapter.recordCount());
		((CheckBox) picker.adapter.getView(0, null, new FrameLayout(picker)).findViewById(R.id.check_flag)).performClick();
		shadowOf(picker).clickMenuItem(R.id.submit);

		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The result carries a list of ids under "record_id", here just 601.
		assertEquals(Arrays.asList(601L), shadowOf(picker).getResultIntent().getSerializableExtra("record_id"));
	}
}
