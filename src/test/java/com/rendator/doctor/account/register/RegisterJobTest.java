/*
 * Registers doctors on the live backend through the two registration screens. The first helper
 * types a mobile, presses next and returns whatever screen was started, or null when step one
 * stays put. The second builds step two from that intent, types a code and a password, and returns
 * the screen once the progress dialog closes. The tests cover a new mobile, a mobile already on
 * the server and a wrong code.
 */
package com.rendator.doctor.account.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Against the backend: mobile, then the texted code and a password, and the new doctor is signed in at home. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

	private Intent firstStep(String mobile) {
		RegisterFirstStepActivity first = Robolectric.buildActivity(RegisterFirstStepActivity.class).setup().get();
		((EditText) first.findViewById(R.id.mobile_phone)).setText(mobile);
		first.findViewById(R.id.next_stop).performClick();
		// Waits for the code request to end before looking for the next screen; null comes back if
		// none was started.
		BackendSession.idleUntil("the code request", () -> !first.mfileLoadingProgress.isShowing());
		return shadowOf(first).getNextStartedActivity();
	}

	private RegisterSecondStepActivity secondStep(Intent intent, String code) {
		// Built from step one's intent, so it receives whatever step one put in it.
		RegisterSecondStepActivity second = Robolectric.buildActivity(RegisterSecondStepActivity.class, intent).setup().get();
		((EditText) second.findViewById(R.id.verify_code)).setText(code);
		((EditText) second.findViewById(R.id.password)).setText("secret1");
		second.findViewById(R.id.next_stop).performClick();
		BackendSession.idleUntil("the registration", () -> !second.mfileLoadingProgress.isShowing());
		return second;
	}

	@Test
	public void registeredDoctorIsSignedInAtHome() {
		String mobile = BackendSession.freshMobile();
		Intent toSecond = firstStep(mobile);
		assertEquals(RegisterSecondStepActivity.class.getName(), toSecond.getComponent().getClassName());

		// The real code is fetched for this mobile under the registration key.
		RegisterSecondStepActivity second = secondStep(toSecond, BackendSession.codeSentTo(mobile, "register"));
		Intent home = shadowOf(second).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// The home screen learns through this extra that it was reached from registration.
		assertEquals("isFromRegisterActivity", home.getStringExtra("fromRegister"));
		MFileApplication app = MFileApplication.getInstance();
		assertEquals(mobile, app.getPersonalModel().getMobile());
		// Read with a true default, so a missing flag would fail; unlike a first login,
		// registration leaves the flag already false in the uuid-named preferences file.
		assertEquals(false, app.getSharedPreferences(app.getUuidToken().getUuid(), Context.MODE_PRIVATE)
				.getBoolean("needLoadingFlag", true));
	}

	@Test
	public void registeredMobileStaysOnStepOne() {
		// 13800000002 is expected to be registered on the backend already, so step two never
		// starts.
		assertEquals(null, firstStep("13800000002"));
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongCodeIsRefusedAndNobodyIsSignedIn() {
		String mobile = BackendSession.freshMobile();
		// 000000x cannot match a texted code, while step one still runs in full, so a real code
		// was sent.
		RegisterSecondStepActivity second = secondStep(firstStep(mobile), "000000x");
		assertEquals(null, shadowOf(second).getNextStartedActivity());
		assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
		// No session token was saved for the failed registration.
		assertEquals(null, MFileApplication.getInstance().getUuidToken());
	}
}
