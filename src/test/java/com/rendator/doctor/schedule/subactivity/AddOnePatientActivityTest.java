/*
 * Stores two patients through PatientDao for the signed-in doctor, then starts
 * AddOnePatientActivity and uses its search field, list and submit item as a user would. Typing
 * filters the list adapter straight away, and clicking a row view writes that patient's name into
 * the search field. Submit sets the activity result, with the name under result and the patient id
 * under resultKey.
 */
package com.rendator.doctor.schedule.subactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** Picking the patient of a to-do: typing narrows my patients, a tap fills the field, submit returns name and id. */
@RunWith(RobolectricTestRunner.class)
public class AddOnePatientActivityTest {

	@Before
	public void signInWithPatients() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		PatientDao dao = new PatientDao(context);
		// Both patients carry the same status values, so the unfiltered list shows both.
		dao.savePatient(patient("p1", "王芳", "13800000001"));
		dao.savePatient(patient("p2", "李强", "13800000002"));
	}

	private Patient patient(String id, String name, String mobile) {
		Patient patient = new Patient();
		patient.setPatientId(id);
		patient.setGuardianId(id);
		patient.setName(name);
		patient.setMobile(mobile);
		patient.setPatientStatus(1);
		patient.setDirectionType(2);
		patient.setRelationStatus(1);
		return patient;
	}

	@Test
	public void searchPickAndSubmit() {
		AddOnePatientActivity activity = Robolectric.buildActivity(AddOnePatientActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.patientlist);
		EditText search = (EditText) activity.findViewById(R.id.search);
		assertEquals(2, list.getAdapter().getCount());

		// 0002 occurs only in the second patient's mobile number, so the filter matches on mobile
		// numbers as well as on names.
		search.setText("0002");
		assertEquals(1, list.getAdapter().getCount());
		// getView builds the row for position 0, and clicking that row view is what picks the
		// patient.
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("李强", search.getText().toString());
		// The list still shows one row, because the name now in the field matches only that
		// patient.
		assertEquals(1, list.getAdapter().getCount());

		activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("李强", result.getStringExtra("result"));
		assertEquals("p2", result.getStringExtra("resultKey"));
	}
}
