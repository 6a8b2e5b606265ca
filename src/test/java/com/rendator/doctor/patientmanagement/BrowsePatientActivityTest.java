/*
 * Two tests open BrowsePatientActivity for a saved patient passed as the "patient" extra. The
 * first checks that the basic row names the patient. It then checks that the summary row starts
 * BrowsePatientAbstractActivity and the group row starts EditPatientGroupsActivity, each with that
 * patient's id. The second test picks add schedule from the popup menu and builds the started
 * AddPatientTodoActivity from that very intent, to check that it shows the patient's name.
 */
package com.rendator.doctor.patientmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.group.subactivity.EditPatientGroupsActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.AddPatientTodoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older patient profile: his name, rows leading to his summary and to his groups, and adding a schedule for him. */
@RunWith(RobolectricTestRunner.class)
public class BrowsePatientActivityTest {

	@Test
	public void profileRowsOpenSummaryAndGroups() {
		BackendDoctor.signInOffline();
		Patient patient = BackendDoctor.myPatient("p2", "李强", "13900000102", 11);
		BackendDoctor.save(patient);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowsePatientActivity.class)
				.putExtra("patient", patient);
		BrowsePatientActivity activity = Robolectric.buildActivity(BrowsePatientActivity.class, intent).setup().get();
		assertTrue(((TextView) activity.findViewById(R.id.tv_basic_msg)).getText().toString().contains("李强"));

		activity.findViewById(R.id.ll_patient_abstract).performClick();
		// getNextStartedActivity takes the recorded intent off Robolectric's queue, so the group
		// tap's intent is read fresh below.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BrowsePatientAbstractActivity.class.getName(), started.getComponent().getClassName());
		// The summary screen gets the whole patient as a Serializable.
		assertEquals("p2", ((Patient) started.getSerializableExtra("patient")).getPatientId());

		activity.findViewById(R.id.belong_to_group).performClick();
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditPatientGroupsActivity.class.getName(), started.getComponent().getClassName());
		// The group editor gets only the id string under "patientId", not the patient object.
		assertEquals("p2", started.getStringExtra("patientId"));
	}

	@Test
	public void addScheduleOpensItForThePatient() {
		BackendDoctor.signInOffline();
		Patient patient = BackendDoctor.myPatient("p2", "李强", "13900000102", 1);
		BackendDoctor.save(patient);
		BrowsePatientActivity activity = Robolectric.buildActivity(BrowsePatientActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BrowsePatientActivity.class).putExtra("patient", patient))
				.setup().get();
		// The top-right tap opens the popup menu whose content view holds the add-schedule entry.
		activity.findViewById(R.id.ll_right).performClick();
		activity.popupWindow.getContentView().findViewById(R.id.tv_add_schedule).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddPatientTodoActivity.class.getName(), started.getComponent().getClassName());

		// The started intent goes straight into a new activity, so this checks that it carries
		// enough for the schedule screen to name the patient.
		AddPatientTodoActivity schedule = Robolectric.buildActivity(AddPatientTodoActivity.class, started).setup().get();
		assertEquals("李强", ((TextView) schedule.findViewById(R.id.tv_patient)).getText().toString());
	}
}
