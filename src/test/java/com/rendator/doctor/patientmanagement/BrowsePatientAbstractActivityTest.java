/*
 * Builds a patient with blood type, weight, chronic history and one added family member, and saves
 * him through BackendDoctor. It then opens BrowsePatientAbstractActivity with him as the "patient"
 * extra and checks the health, disease and contact rows. Tapping the contact row must start
 * PatientContactorListActivity with a two-entry "data" list.
 */
package com.rendator.doctor.patientmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.patientmanagement.personalinfo.subactivity.PatientContactorListActivity;
import com.rendator.doctor.patientmanagement.relation.model.Populace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A patient's summary: health and history in short, and his contacts (his own number and a family member's). */
@RunWith(RobolectricTestRunner.class)
public class BrowsePatientAbstractActivityTest {

	@Test
	public void summaryRowsAndContacts() {
		BackendDoctor.signInOffline();
		Patient patient = BackendDoctor.myPatient("p1", "王芳", "13900000101", 1);
		patient.setBloodType("A");
		patient.setWeight("60");
		patient.setChronicHistory("高血压");
		Populace son = new Populace();
		son.setPopulaceId("f1");
		son.setRealName("王磊");
		son.setMobile("13900000111");
		// The family member is added to the patient's own list before the save and before the
		// intent is built, so both carry it.
		patient.getFamilyMembers().add(son);
		BackendDoctor.save(patient);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowsePatientAbstractActivity.class)
				.putExtra("patient", patient);
		BrowsePatientAbstractActivity activity = Robolectric.buildActivity(BrowsePatientAbstractActivity.class, intent).setup().get();
		// The health row joins blood type and weight with full-width semicolons and ends in an
		// ellipsis, as the expected text shows.
		assertEquals("A；60；...", ((TextView) activity.findViewById(R.id.tv_health_info_value)).getText().toString());
		assertEquals("高血压", ((TextView) activity.findViewById(R.id.tv_disease_info_value)).getText().toString());
		// Two contacts, shown in parentheses: the patient's own mobile plus the one family member.
		assertEquals("(2)", ((TextView) activity.findViewById(R.id.tv_contact_way_value)).getText().toString());

		activity.findViewById(R.id.ll_contact_way).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PatientContactorListActivity.class.getName(), started.getComponent().getClassName());
		// The list handed to the contactor screen holds the same two contacts that the row counts.
		assertEquals(2, ((List<?>) started.getSerializableExtra("data")).size());
	}
}
