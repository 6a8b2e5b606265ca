/*
 * Checks the unregistered-patient list and where its taps lead. Of the saved patients only one is
 * shown. A row tap starts BrowsePatientActivity with the Patient passed as a serializable extra
 * named "patient", and the add button starts step 1 of the invitation. The last test creates a
 * patient through the create screen against the backend, then pulls patients before building the
 * list.
 */
package com.rendator.doctor.patientmanagement.relation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.BrowsePatientActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The not-yet-registered patients alone are listed (one I create without an account too); a tap opens the patient's profile. */
@RunWith(RobolectricTestRunner.class)
public class UnregisteredPatientListActivityTest {

	@Test
	public void listsOnlyUnregisteredPatients() {
		BackendDoctor.signInOffline();
		// Only the second patient, made with 11 as its last argument, gets through the screen's
		// filter: the list has one entry, and tapping it yields that patient's name.
		BackendDoctor.save(BackendDoctor.myPatient("p1", "王芳", "13900000101", 1),
				BackendDoctor.myPatient("p2", "李强", "13900000102", 11));
		UnregisteredPatientListActivity activity = Robolectric.buildActivity(UnregisteredPatientListActivity.class).setup().get();
		// patients and listView are fields read directly from the activity.
		assertEquals(1, activity.patients.size());

		activity.listView.performItemClick(null, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BrowsePatientActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("李强", ((Patient) started.getSerializableExtra("patient")).getName());
	}

	@Test
	public void aDoctorWithACompleteProfileAddsAPatient() {
		BackendDoctor.signInOffline();
		PersonalModel doctor = MFileApplication.getInstance().getPersonalModel();
		// The profile is saved with status 1 before the screen is built, and with that status the
		// add button starts step 1.
		doctor.setStatus(1);
		MFileApplication.getInstance().savePersonalInfo(doctor);
		UnregisteredPatientListActivity activity = Robolectric.buildActivity(UnregisteredPatientListActivity.class).setup().get();

		activity.findViewById(R.id.btn_add_patient).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddPatientStep1Activity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void aPatientICreateWithoutAnAccountIsListed() throws Exception {
		BackendDoctor.signIn();
		CreatePetPatientActivity create = Robolectric.buildActivity(CreatePetPatientActivity.class).setup().get();
		((EditText) create.findViewById(R.id.et_name)).setText("赵敏");
		create.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
		BackendDoctor.waitFor(create::isFinishing);
		BackendDoctor.pullPatients(); // the pull that the create broadcasts

		UnregisteredPatientListActivity activity = Robolectric.buildActivity(UnregisteredPatientListActivity.class).setup().get();
		// Exactly one unregistered patient is listed, and it is the one just created without an
		// account.
		assertEquals(1, activity.patients.size());
		assertEquals("赵敏", activity.patients.get(0).getDisplayName());
	}
}
