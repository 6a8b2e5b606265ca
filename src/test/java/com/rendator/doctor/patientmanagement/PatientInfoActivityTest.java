/*
 * Opens PatientInfoActivity for a saved patient and finds the list row holding tv_patient_info,
 * checking that it names the patient. It switches to the schedule tab and checks the bottom-left
 * button. It then taps that header row to start BrowseCommentPatientInfoActivity with the patient
 * id.
 */
package com.rendator.doctor.patientmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.relation.BrowseCommentPatientInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A patient's homepage: his name in the header, the schedule tab, and the header leading to my notes on him. */
@RunWith(RobolectricTestRunner.class)
public class PatientInfoActivityTest {

	@Test
	public void headerAndTabsOfThePatient() {
		BackendDoctor.signInOffline();
		BackendDoctor.save(BackendDoctor.myPatient("p1", "王芳", "13900000101", 1));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientInfoActivity.class)
				.putExtra("patient", BackendDoctor.myPatient("p1", "王芳", "13900000101", 1));
		PatientInfoActivity activity = Robolectric.buildActivity(PatientInfoActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		View header = list.getAdapter().getView(0, null, list);
		// Rows are built from position 0 upward until one carries tv_patient_info; that row is the
		// header used below.
		for (int i = 1; header.findViewById(R.id.tv_patient_info) == null; i++) {
			header = list.getAdapter().getView(i, null, list);
		}
		assertTrue(((TextView) header.findViewById(R.id.tv_patient_info)).getText().toString().contains("王芳"));

		activity.findViewById(R.id.patient_schedule).performClick();
		assertEquals(3, activity.currentTab);
		assertEquals(activity.getString(R.string.add_patient_todo),
				((TextView) activity.findViewById(R.id.bottom_left)).getText().toString());

		// The header row built earlier is clicked directly, after the tab switch.
		header.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BrowseCommentPatientInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("p1", started.getStringExtra("patientId"));
	}
}
