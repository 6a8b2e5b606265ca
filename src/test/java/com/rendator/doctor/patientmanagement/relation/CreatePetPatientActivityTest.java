package com.rendator.doctor.patientmanagement.relation;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

/** Creating a patient by name: the backend keeps him, and he joins my patient list. */
@RunWith(RobolectricTestRunner.class)
public class CreatePetPatientActivityTest {

	@Test
	public void createdPatientJoinsMyList() throws Exception {
		BackendDoctor.signIn();
		CreatePetPatientActivity activity = Robolectric.buildActivity(CreatePetPatientActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_name)).setText("赵敏");
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
		BackendDoctor.waitFor(activity::isFinishing);

		List<Patient> mine = new PatientRepository(activity).getFollowedPatients();
		assertEquals(1, mine.size());
		assertEquals("赵敏", mine.get(0).getDisplayName());
	}
}
