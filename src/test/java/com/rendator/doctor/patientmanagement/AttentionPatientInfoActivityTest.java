/*
 * Checks that a second doctor can add a colleague's shared patient to his own list. The first
 * doctor accepts the seed patient; a second fresh doctor, who also holds that patient's request,
 * opens the shared-patient screen for him. Its button first offers to add him; after the server
 * answers, it offers to browse him and the patient is stored as confirmed.
 */
package com.rendator.doctor.patientmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.chat.model.AssistManagePatientModel;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A colleague's shared patient whose request I hold: "add to my list" makes him my patient, and the button then browses him. */
@RunWith(RobolectricTestRunner.class)
public class AttentionPatientInfoActivityTest {

	@Test
	public void addSharedPatientToMyList() throws Exception {
		String patientId = BackendDoctor.signInWithPatient();
		// Captures the first doctor's id before the next sign-in replaces it.
		String colleague = MFileApplication.getInstance().getUuidToken().getUuid();
		// The second doctor becomes the signed-in one. His own pulls during sign-in give him the
		// seed patient's request too.
		BackendDoctor.signIn();
		AssistManagePatientModel shared = new AssistManagePatientModel();
		shared.setPatientId(patientId);
		shared.setDoctorId(colleague);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttentionPatientInfoActivity.class)
				.putExtra("assistManagePatient", shared);
		AttentionPatientInfoActivity activity = Robolectric.buildActivity(AttentionPatientInfoActivity.class, intent).setup().get();
		TextView button = activity.attentionButton;
		assertEquals(activity.getString(R.string.add_patient_to_list), button.getText().toString());

		button.performClick();
		String browse = activity.getString(R.string.browse_patient_info);
		// The label change marks the server's answer, so the test waits for it before checking
		// local storage.
		BackendDoctor.waitFor(() -> browse.equals(button.getText().toString()));
		assertNotNull(new PatientDao(activity).getConfirmedPatient(patientId));
	}
}
