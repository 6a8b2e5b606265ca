/*
 * Checks the home screen's patients tab with patients stored locally, no server involved. Two
 * saved patients follow the list's fixed rows: tapping the last row opens that patient's info
 * screen and row 1 opens the unconfirmed requests. With no patients, the no-patient tip is laid
 * out below the last row.
 */
package com.rendator.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.PatientInfoActivity;
import com.rendator.doctor.patientmanagement.relation.UnconfirmedPatientListActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The patients tab: my patients after the four fixed rows; row 1 opens the requests, a patient row his homepage; with none, the tip stands below the rows. */
@RunWith(RobolectricTestRunner.class)
public class PatientListFragmentTest {

	@Test
	public void patientRowsFollowTheFixedEntries() {
		// Both patients have status 1 (registered) and are saved as a patient pull saves them.
		BackendDoctor.signInOffline();
		BackendDoctor.save(BackendDoctor.myPatient("p1", "王芳", "13900000101", 1),
				BackendDoctor.myPatient("p2", "李强", "13900000102", 1));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		PatientListFragment fragment = (PatientListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.main_fragment_layout);
		ListView list = fragment.patientListView;
		// One row ahead of the four fixed entries, then the two patients: 1 + 4 + 2 = 7.
		assertEquals(1 + 4 + 2, list.getCount());

		// Position 6, the last row, holds 王芳 here, and tapping it sends that patient as the extra
		// "patient".
		list.performItemClick(null, 6, 6);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PatientInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("王芳", ((Patient) started.getSerializableExtra("patient")).getName());

		list.performItemClick(null, 1, 1);
		assertEquals(UnconfirmedPatientListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withNoPatientsTheTipStandsBelowTheFixedRows() {
		BackendDoctor.signInOffline();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs pending main-thread work so the rows and the tip are laid out before their
		// positions are read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = ((PatientListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.main_fragment_layout)).patientListView;
		// With no patients the last child is the last fixed row.
		View lastRow = list.getChildAt(list.getChildCount() - 1);
		View tip = activity.findViewById(R.id.ll_no_patient_tips);
		assertEquals(View.VISIBLE, tip.getVisibility());
		int[] row = new int[2], tipAt = new int[2];
		lastRow.getLocationInWindow(row);
		tip.getLocationInWindow(tipAt);
		// The tip's top must not be above the last row's bottom edge.
		assertTrue(tipAt[1] >= row[1] + lastRow.getHeight());
	}
}
