/*
 * Registers a fresh doctor, then recovers the password in two steps on the live backend. Step one
 * takes the mobile and opens step two; step two takes the code fetched for that mobile, plus a new
 * password, and opens the login screen. A direct server login with the new password proves the
 * change.
 */
package com.rendator.doctor.account.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.account.login.model.LoginModel;
import com.rendator.doctor.account.password.subactivity.FindBackPasswordStep1Activity;
import com.rendator.doctor.account.password.subactivity.FindBackPasswordStep2Activity;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.crypto.CryptoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Against the backend: a code to the mobile, then code and new password, and the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class FindBackPasswordJobTest {

	@Test
	public void textedCodeSetsTheNewPassword() {
		String mobile = BackendSession.freshMobile();
		// The account has to exist before recovery, so it is registered first and its password is
		// then replaced.
		BackendSession.signInFresh(mobile, "secret1");

		FindBackPasswordStep1Activity first = Robolectric.buildActivity(FindBackPasswordStep1Activity.class).setup().get();
		((EditText) first.findViewById(R.id.mobile)).setText(mobile);
		first.findViewById(R.id.next_step).performClick();
		// One-slot holder that the polling lambda writes the found intent into.
		Intent[] toSecond = new Intent[1];
		BackendSession.idleUntil("step two", () -> (toSecond[0] = shadowOf(first).getNextStartedActivity()) != null);
		assertEquals(FindBackPasswordStep2Activity.class.getName(), toSecond[0].getComponent().getClassName());

		// Built from step one's intent, so step two gets its extras.
		FindBackPasswordStep2Activity second = Robolectric.buildActivity(FindBackPasswordStep2Activity.class, toSecond[0]).setup().get();
		((EditText) second.findViewById(R.id.validate_code)).setText(BackendSession.codeSentTo(mobile, "findback"));
		((EditText) second.findViewById(R.id.new_password)).setText("secret2");
		// The code typed above was fetched for this mobile under the recovery key; no old password
		// is asked for.
		second.findViewById(R.id.reset_finish).performClick();
		Intent[] next = new Intent[1];
		BackendSession.idleUntil("login", () -> (next[0] = shadowOf(second).getNextStartedActivity()) != null);
		// Recovery ends at the login screen instead of signing the doctor in.
		assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());

		LoginModel form = new LoginModel();
		form.setMobile(mobile);
		// Encoded the same way the app encodes passwords before sending them.
		form.setPassword(CryptoUtil.encode("secret2"));
		assertNotNull(ServerApi.loginUser(form));
	}
}
