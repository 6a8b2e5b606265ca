/*
 * Follows a patient referral across two activities. A friendship is set up, with a note naming the
 * friend, and stored before step 1 lists the friends. Step 1's click starts step 2 with the intent
 * it produced. Step 2 sends the message and finishes. The test then signs in as the friend and
 * pulls patients from the server, to check that the referral names the app user as broker and
 * carries the message.
 */
package com.rendator.doctor.doctormanagement.subact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.BackendDoctor;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.doctormanagement.Friends;
import com.rendator.doctor.patientmanagement.personalinfo.model.PullPatientsResult;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Refer a patient: pick a friend (named by my note on him), write a message, and the friend gets the patient's request. */
@RunWith(RobolectricTestRunner.class)
public class IntroducePatientToDoctorTest {

	@Test
	public void referralReachesTheFriend() throws Exception {
		// The friend is signed in with the patient-management BackendDoctor helper and returned as
		// a PersonalModel. The doctor registered next becomes the app user.
		PersonalModel friend = com.rendator.doctor.patientmanagement.BackendDoctor.signIn();
		BackendDoctor me = BackendDoctor.register();
		// The friendship is built by a request from the app user, accepted by the friend, then
		// named. All of it is stored before step 1 is built, so its list holds the friend.
		Friends.request(me.me, friend);
		Friends.accept(friend, me.me);
		Friends.name(friend, "王医生");
		Friends.store();

		IntroducePatientToDoctorStep1Activity step1 = Robolectric.buildActivity(IntroducePatientToDoctorStep1Activity.class,
				new Intent().putExtra("patient", me.patient)).setup().get();
		// The friend is the only friend, so he is row 0.
		shadowOf((ListView) step1.findViewById(R.id.listview)).performItemClick(0);
		Intent next = shadowOf(step1).getNextStartedActivity();
		// Step 2 is built from the intent step 1 started, so it gets whatever step 1 put there.
		IntroducePatientToDoctorStep2Activity step2 = Robolectric.buildActivity(IntroducePatientToDoctorStep2Activity.class, next)
				.setup().get();
		((EditText) step2.findViewById(R.id.et_short_message)).setText("请您看看");
		step2.findViewById(R.id.btn_confirm).performClick();
		Friends.waitFor(step2::isFinishing);

		// Saving the friend's token, password hash and personal info makes him the current user.
		// The pull below then runs as him.
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(friend), BackendDoctor.PASSWORD_MD5);
		MFileApplication.getInstance().savePersonalInfo(friend);
		CommonPullRequestModel pull = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
		// A pull time far in the past brings back every patient the friend has, not only new ones.
		pull.setLastPullTime("1900-01-01 00:00:00.0");
		PullPatientsResult result = ServerApi.pullPatients(pull);
		Patient referred = null;
		// The loop keeps the last patient whose id matches the referred one. If none matches,
		// referred stays null and the assertion below fails.
		for (Patient p : result.getPatientList()) {
			if (p.getPatientId().equals(me.patient.getPatientId())) {
				referred = p;
			}
		}
		assertEquals(me.me.getUuid(), referred.getBrokerId());
		assertEquals("请您看看", referred.getShortApplyMessage());
		// Sending from step 2 must also close step 1.
		assertTrue(step1.isFinishing());
	}
}
