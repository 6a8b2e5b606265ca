/*
 * Logs in against a live backend with an account that already exists there and with one that does
 * not. The helper types the form, presses login and polls until the loading dialog closes. Where
 * login leads depends on a per-user needLoadingFlag preference: until it is set to false the
 * first-download screen opens, and after that the home screen.
 */
package com.rendator.doctor.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.DataLoadActivity;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.register.RegisterFirstStepActivity;
import com.rendator.doctor.common.util.crypto.CryptoUtil;
import com.rendator.doctor.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Against the backend: login keeps the session and goes to the first download (once), and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	private LoginActivity login(String mobile, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_mobile)).setText(mobile);
		((EditText) activity.findViewById(R.id.login_password)).setText(password);
		activity.findViewById(R.id.login).performClick();
		// The loading dialog closing is taken as the sign that the answer has been handled.
		BackendSession.idleUntil("the login answer", () -> !activity.loadingDialog.isShowing());
		return activity;
	}

	@Test
	public void loginSavesTheSessionAndOpensTheFirstDownloadOnlyOnce() {
		// This mobile and password are expected to exist on the backend already.
		LoginActivity activity = login("13800000001", "123456");
		assertEquals(DataLoadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		MFileApplication app = MFileApplication.getInstance();
		assertNotNull(app.getUuidToken());
		// The saved password is the CryptoUtil encoding of what was typed, not the plain text.
		assertEquals(CryptoUtil.encode("123456"), app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("passwordmd5", null));
		// The mobile is kept in its own preferences file, under a key with the same name as the
		// file.
		assertEquals("13800000001", app.getSharedPreferences("userMobile", Context.MODE_PRIVATE).getString("userMobile", null));

		// Sets the flag to false in the preferences file named by the uuid, as if the first
		// download had finished; commit writes it at once, before the next login reads it.
		app.getSharedPreferences(app.getUuidToken().getUuid(), Context.MODE_PRIVATE).edit().putBoolean("needLoadingFlag", false).commit();
		activity = login("13800000001", "123456");
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		// Right mobile, wrong password; the toast carries the server's message.
		LoginActivity activity = login("13800000001", "654321");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unknownMobileOffersRegistration() {
		LoginActivity activity = login(BackendSession.freshMobile(), "123456");
		// The unknown mobile brings up a prompt, and its cancel button is the one that leads to
		// registration.
		activity.promptDialog.findViewById(R.id.btn_cancel).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RegisterFirstStepActivity.class.getName(), next.getComponent().getClassName());
	}
}
