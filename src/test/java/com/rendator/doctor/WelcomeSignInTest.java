/*
 * Launches WelcomeActivity against the backend after storing a session and checks where the screen
 * sends the doctor. The valid case blanks the saved profile first, so the uuid read afterwards
 * must come from the server. The stale case keeps the seed's uuid but stores a token the server
 * does not know.
 */
package com.rendator.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Against the backend: a stored session whose token the server still knows enters home; a stale one goes to login. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeSignInTest {

	private Intent launchAndWait() {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent[] next = new Intent[1];
		// The intent is kept the moment it appears, because getNextStartedActivity removes it from
		// the queue.
		BackendSession.idleUntil("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(true, activity.isFinishing());
		return next[0];
	}

	@Test
	public void validTokenEntersHomeWithTheServersProfile() {
		PersonalModel me = BackendSession.signInSeed("13800000001");
		// Overwrites the saved profile with an empty one, so the uuid checked below must come from
		// the server.
		MFileApplication.getInstance().savePersonalInfo(new PersonalModel());
		assertEquals(MainActivity.class.getName(), launchAndWait().getComponent().getClassName());
		assertEquals(me.getUuid(), MFileApplication.getInstance().getPersonalModel().getUuid());
	}

	@Test
	public void tokenTheServerNoLongerKnowsGoesToLogin() {
		PersonalModel me = BackendSession.signInSeed("13800000002");
		me.setToken("stale");
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(me), "hash");
		assertEquals(LoginActivity.class.getName(), launchAndWait().getComponent().getClassName());
	}
}
