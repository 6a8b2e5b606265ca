/*
 * Opens AcceptPatientActivity with a hand-built patient under the "toBeConfirmedPatient" extra and
 * a list position of 3, after a @Before step writes a uuid token into the "user" preferences. The
 * open helper sets the direction type and relation status. With 0 and 0 the screen shows a pending
 * request with accept and refuse. With 2 and 1 it shows an accepted one whose accept button starts
 * EditPatientGroupsActivity.
 */
package com.rendator.doctor.patientmanagement.relation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.group.subactivity.EditPatientGroupsActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A patient's request: a pending one offers accept and refuse; an accepted one only leads to its groups. */
@RunWith(RobolectricTestRunner.class)
public class AcceptPatientActivityTest {

	@Before
	public void signIn() {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
	}

	/**
	 * Each call builds a new patient p1 with the same apply message; only the two ints differ
	 * between tests.
	 */
	private AcceptPatientActivity open(int directionType, int relationStatus) {
		Patient patient = new Patient();
		patient.setPatientId("p1");
		patient.setName("王芳");
		patient.setShortApplyMessage("请收我为患者");
		patient.setDirectionType(directionType);
		patient.setRelationStatus(relationStatus);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcceptPatientActivity.class)
				.putExtra("toBeConfirmedPatient", patient).putExtra("position", 3);
		return Robolectric.buildActivity(AcceptPatientActivity.class, intent).setup().get();
	}

	@Test
	public void pendingRequestOffersAcceptAndRefuse() {
		AcceptPatientActivity activity = open(0, 0);
		assertEquals("请收我为患者", ((TextView) activity.findViewById(R.id.tvShortApplyMessage)).getText().toString());
		assertEquals(activity.getString(R.string.request_accept), ((Button) activity.findViewById(R.id.bt_accept)).getText().toString());
		// In the pending case refuse is visible; in the accepted case it is gone.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_refuse).getVisibility());
	}

	@Test
	public void acceptedPatientOpensItsGroups() {
		AcceptPatientActivity activity = open(2, 1);
		assertEquals(View.GONE, activity.findViewById(R.id.bt_refuse).getVisibility());
		// In the accepted case this button leads on to the groups instead of accepting.
		activity.findViewById(R.id.bt_accept).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditPatientGroupsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("p1", started.getStringExtra("patientId"));
		// -1 is only the default for a missing extra, so reading 3 shows the position was
		// forwarded.
		assertEquals(3, started.getIntExtra("position", -1));
	}
}
