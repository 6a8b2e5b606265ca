/*
 * Checks the login screen's local input rules and its two links without waiting on any answer. A
 * shared helper builds the screen, types both fields and presses login. Each test then reads the
 * latest toast or the next started activity from the shadows.
 */
package com.rendator.doctor.account.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.account.password.subactivity.FindBackPasswordStep1Activity;
import com.rendator.doctor.account.register.RegisterFirstStepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login screen: the mobile is checked before anything is sent, and its links open registration and password recovery. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * Returns the activity so callers can inspect fields such as the login task after the click.
	 */
	private LoginActivity login(String mobile, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_mobile)).setText(mobile);
		((EditText) activity.findViewById(R.id.login_password)).setText(password);
		activity.findViewById(R.id.login).performClick();
		return activity;
	}

	@Test
	public void emptyMobileIsRejected() {
		login("", "secret1");
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mobileMustHaveElevenDigits() {
		// Ten digits, one short of eleven.
		LoginActivity activity = login("1380013800", "secret1");
		assertEquals("您输入手机号长度不是11位", ShadowToast.getTextOfLatestToast());
		// No login task was created, so the length check stopped the click before any request.
		assertEquals(null, activity.loginTask);
	}

	@Test
	public void linksOpenRegistrationAndPasswordRecovery() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.register).performClick();
		assertEquals(RegisterFirstStepActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Each getNextStartedActivity call takes the next queued intent, so this assertion sees
		// the recovery screen and not the registration one.
		activity.findViewById(R.id.forget_psword).performClick();
		assertEquals(FindBackPasswordStep1Activity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
