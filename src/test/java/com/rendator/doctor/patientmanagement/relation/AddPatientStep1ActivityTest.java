/*
 * Drives the two invitation screens through Robolectric against the backend reached via
 * BackendDoctor. Step 1 takes a name and must start step 2 with an intent, which the success test
 * feeds into a freshly built step-2 activity; it then reads the server's log file to see the SMS,
 * so the stub server must be writing to that path. The refusal test skips step 1 and builds step 2
 * directly, with its extras named "name" and "mobile".
 */
package com.rendator.doctor.patientmanagement.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Inviting a patient: a name in step 1, his mobile in step 2, and the backend texts him the invitation. */
@RunWith(RobolectricTestRunner.class)
public class AddPatientStep1ActivityTest {

	@Test
	public void typedNameAndMobileSendTheInvitation() throws Exception {
		BackendDoctor.signIn();
		AddPatientStep1Activity step1 = Robolectric.buildActivity(AddPatientStep1Activity.class).setup().get();
		((EditText) step1.findViewById(R.id.et_patient_name)).setText("孙丽");
		step1.findViewById(R.id.next_step).performClick();
		Intent next = shadowOf(step1).getNextStartedActivity();
		assertEquals(AddPatientStep2Activity.class.getName(), next.getComponent().getClassName());

		AddPatientStep2Activity step2 = Robolectric.buildActivity(AddPatientStep2Activity.class, next).setup().get();
		// Builds an 11-digit mobile from the fixed three-digit prefix and eight zero-padded digits
		// of the microsecond clock: 1234567890123 microseconds modulo 100000000 gives 67890123, so
		// the number is the prefix followed by 67890123. Because the number changes between runs,
		// the log search below is unlikely to match an SMS line left by an earlier run.
		String mobile = String.format("136%08d", Math.abs(System.nanoTime() / 1000) % 100000000L);
		((EditText) step2.findViewById(R.id.patient_mobile)).setText(mobile);
		((CheckBox) step2.findViewById(R.id.cb_send_sms)).setChecked(true);
		step2.findViewById(R.id.submit).performClick();
		// Submitting goes to the backend, so the result code is read only after waitFor sees the
		// step-2 activity finishing.
		BackendDoctor.waitFor(step2::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());
		assertTrue(new String(Files.readAllBytes(Paths.get("stubs/server/target/server.log")), StandardCharsets.UTF_8)
				.contains("SMS to " + mobile + ": "));
	}

	@Test
	public void anEmptyNameIsRefusedWithAToastAndNoPatient() throws Exception {
		BackendDoctor.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPatientStep2Activity.class)
				.putExtra("name", "").putExtra("mobile", "13600000000");
		AddPatientStep2Activity step2 = Robolectric.buildActivity(AddPatientStep2Activity.class, intent).setup().get();
		step2.findViewById(R.id.submit).performClick();
		// An empty name is caught on the screen itself: this toast appears and the activity keeps
		// running.
		assertEquals("患者姓名不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(step2.isFinishing());
		// Patients are pulled from the backend before the local count, and the count of
		// unregistered patients must still be zero afterwards.
		BackendDoctor.pullPatients();
		assertEquals(0, new PatientDao(step2).countUnRegisterPatients());
	}
}
