/*
 * Exercises creating a patient by name against the backend. The submit menu item is invoked
 * directly through onOptionsItemSelected with a RoboMenuItem. Success is judged by the activity
 * finishing and by PatientRepository's followed-patient list. The second test signs in with one
 * patient already present, so a second submission with a name and mobile is refused by the server
 * and the form stays open.
 */
package com.rendator.doctor.patientmanagement.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Creating a patient by name: the backend keeps him, and he joins my patient list; a blank name is
 * not sent, and a patient already mine is refused by the backend with the form left open.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePetPatientActivityTest {

	@Test
	public void createdPatientJoinsMyList() throws Exception {
		BackendDoctor.signIn();
		CreatePetPatientActivity activity = Robolectric.buildActivity(CreatePetPatientActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_name)).setText("赵敏");
		// Submission is triggered through the options-item handler with the submit id, not through
		// a view click.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
		BackendDoctor.waitFor(activity::isFinishing);

		List<Patient> mine = new PatientRepository(activity).getFollowedPatients();
		assertEquals(1, mine.size());
		assertEquals("赵敏", mine.get(0).getDisplayName());
	}

	@Test
	public void blankNameOrAPatientAlreadyMineKeepsTheForm() throws Exception {
		BackendDoctor.signInWithPatient();
		CreatePetPatientActivity activity = Robolectric.buildActivity(CreatePetPatientActivity.class).setup().get();
		// With the name field untouched, submit is refused on the screen, as the name_cannot_empty
		// toast shows.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
		assertEquals(activity.getString(R.string.name_cannot_empty), ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.et_name)).setText("张伟");
		((EditText) activity.findViewById(R.id.et_mobile)).setText("13900000001");
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
		// Submitting with a name and mobile opens the dialog held in the activity's confirmDialog
		// field. The test clicks its btn_cancel button and then waits for the backend's refusal
		// toast.
		activity.confirmDialog.findViewById(R.id.btn_cancel).performClick();
		BackendDoctor.waitFor(() -> "该患者已在您的患者列表中".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		// The list still holds only the single patient from sign-in, so the refused submission
		// added nothing.
		assertEquals(1, new PatientRepository(activity).getFollowedPatients().size());
	}
}
