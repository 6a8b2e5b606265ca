package com.rendator.doctor.patientmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecord;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A doctor opens a patient's homepage and the records tab fetches the patient's records from the server (J40). */
@RunWith(RobolectricTestRunner.class)
public class PatientInfoActivityRecordsTest {

	@Test
	public void recordsTabShowsThePatientsRecordsFromTheServer() throws Exception {
		BackendDoctor doctor = BackendDoctor.register();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientInfoActivity.class)
				.putExtra("patient", doctor.patient);
		PatientInfoActivity activity = Robolectric.buildActivity(PatientInfoActivity.class, intent).setup().get();
		assertEquals(0, activity.currentTab);

		activity.findViewById(R.id.menu_layout).findViewById(R.id.patient_records).performClick();
		assertEquals(1, activity.currentTab);
		for (int i = 0; i < 500 && activity.archiveAdapter.getCount() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.archiveAdapter.getCount() >= 2);
		List<ArchiveRecord> stored = activity.archiveDao.getRecordsByKeyword(doctor.patient.getPatientId(), 10, "2400-01-01");
		boolean seedRecord = false;
		for (ArchiveRecord record : stored) {
			seedRecord |= record.getOccurrenceTime().startsWith("2026-11-24") && record.toContent().contains("6.9");
		}
		assertTrue(seedRecord);
		assertEquals(activity.getString(R.string.analysis), ((TextView) activity.findViewById(R.id.bottom_left)).getText().toString());
	}
}
