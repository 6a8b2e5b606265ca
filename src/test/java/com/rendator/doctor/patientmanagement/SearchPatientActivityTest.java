/*
 * Saves two patients whose mobiles differ only in their last digits and types a fragment of one
 * into the search box. After waiting for the adapter, it checks that one result remains and that
 * tapping it starts PatientInfoActivity with that patient.
 */
package com.rendator.doctor.patientmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching my patients by part of a mobile number; a tap opens the found patient's homepage. */
@RunWith(RobolectricTestRunner.class)
public class SearchPatientActivityTest {

	@Test
	public void typedNumberFindsThePatient() throws Exception {
		BackendDoctor.signInOffline();
		BackendDoctor.save(BackendDoctor.myPatient("p1", "王芳", "13900000101", 1),
				BackendDoctor.myPatient("p2", "李强", "13900000102", 1));
		SearchPatientActivity activity = Robolectric.buildActivity(SearchPatientActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_keywords)).setText("0102");
		// The typed fragment matches only the second patient's number; waiting until adapter is
		// set keeps the count from being read before the search has run.
		BackendDoctor.waitFor(() -> activity.adapter != null);
		assertEquals(1, activity.resultList.getCount());

		activity.resultList.performItemClick(null, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PatientInfoActivity.class.getName(), started.getComponent().getClassName());
		// The found patient is checked by name in the serialized extra.
		assertEquals("李强", ((Patient) started.getSerializableExtra("patient")).getName());
	}
}
