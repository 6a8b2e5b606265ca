/*
 * Drives the two-step e-mail change against a live backend for a newly registered doctor. Step one
 * takes the address and starts step two; step two takes the code fetched for that address and
 * returns to account settings. The result is checked in the app's cached profile and in the
 * server's profile read back with the doctor's token.
 */
package com.rendator.doctor.account.accountinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.accountinfo.subactivity.ModifyEmailStep1Activity;
import com.rendator.doctor.account.accountinfo.subactivity.ModifyEmailStep2Activity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Against the backend: a code mailed to the new address, then the code, and the server's profile has the e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ModifyEmailJobTest {

	@Test
	public void emailIsBoundWithTheMailedCode() {
		PersonalModel me = BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
		// Deriving the address from the new uuid keeps runs from sharing an address.
		String email = me.getUuid().substring(0, 8) + "@mail.example";

		ModifyEmailStep1Activity first = Robolectric.buildActivity(ModifyEmailStep1Activity.class).setup().get();
		((EditText) first.findViewById(R.id.new_email)).setText(email);
		first.findViewById(R.id.next_step).performClick();
		// The one-slot array lets the polling lambda store the intent it finds, since a lambda can
		// only capture effectively final locals.
		Intent[] toSecond = new Intent[1];
		BackendSession.idleUntil("step two", () -> (toSecond[0] = shadowOf(first).getNextStartedActivity()) != null);
		assertEquals(ModifyEmailStep2Activity.class.getName(), toSecond[0].getComponent().getClassName());

		// Step two is built from the intent step one started, so any extras step one put in it
		// reach step two.
		ModifyEmailStep2Activity second = Robolectric.buildActivity(ModifyEmailStep2Activity.class, toSecond[0]).setup().get();
		((EditText) second.findViewById(R.id.verify_code)).setText(BackendSession.codeSentTo(email, "email:" + me.getUuid()));
		// The code typed just above was fetched for this address under a key naming the e-mail
		// change and this doctor's uuid.
		second.findViewById(R.id.finish_verify).performClick();
		Intent[] next = new Intent[1];
		BackendSession.idleUntil("account settings", () -> (next[0] = shadowOf(second).getNextStartedActivity()) != null);
		assertEquals(AccountSettingActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals(email, MFileApplication.getInstance().getPersonalModel().getEmail());
		// Reads the profile back from the server with the session token, so a change kept only in
		// the app would fail here.
		assertEquals(email, ServerApi.checkToken(new UuidToken(me)).getEmail());
	}
}
