/*
 * Logs off from the settings screen with OpenFireService created first, then checks three effects
 * in order. LoginActivity is started. The "uuidtoken" entry in the "user" preferences is gone once
 * the main looper has run its queued work. The server's token check for the old session returns
 * null. The account comes fresh from BackendSession.signInFresh with a new mobile.
 */
package com.rendator.doctor.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.OpenFireService;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Against the backend: log off (with the chat service running, as on every screen) opens login, forgets the stored session and ends it on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutTest {

	@Test
	public void logOffEndsTheSessionHereAndOnTheServer() {
		PersonalModel me = BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
		Robolectric.buildService(OpenFireService.class).create();
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		activity.findViewById(R.id.id_logoff).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Runs the main looper's pending tasks before the preference is read, since the check
		// depends on work queued by the log-off.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(MFileApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).getString("uuidtoken", null));
		BackendSession.idleUntil("the server logout", () -> ServerApi.checkToken(new UuidToken(me)) == null);
	}
}
