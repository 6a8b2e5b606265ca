/*
 * Changes a new doctor's mobile in two steps against a live backend. The new number starts step
 * two, and the code fetched for it finishes the change and opens account settings. Success is
 * judged by the cached profile and by a server login with the new number and the unchanged
 * password.
 */
package com.rendator.doctor.account.accountinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.accountinfo.subactivity.ModifyMobileStep1Activity;
import com.rendator.doctor.account.accountinfo.subactivity.ModifyMobileStep2Activity;
import com.rendator.doctor.account.login.model.LoginModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.crypto.CryptoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Against the backend: a code to the new mobile, then the code, and the doctor logs in with the new mobile. */
@RunWith(RobolectricTestRunner.class)
public class ModifyMobileJobTest {

	@Test
	public void newMobileIsBoundWithItsCode() {
		PersonalModel me = BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
		// A second fresh number, different from the one the doctor registered with, is the target
		// of the change.
		String newMobile = BackendSession.freshMobile();

		ModifyMobileStep1Activity first = Robolectric.buildActivity(ModifyMobileStep1Activity.class).setup().get();
		((EditText) first.findViewById(R.id.new_mobile)).setText(newMobile);
		first.findViewById(R.id.next_step).performClick();
		// Holder for the intent found inside the polling lambda.
		Intent[] toSecond = new Intent[1];
		BackendSession.idleUntil("step two", () -> (toSecond[0] = shadowOf(first).getNextStartedActivity()) != null);
		assertEquals(ModifyMobileStep2Activity.class.getName(), toSecond[0].getComponent().getClassName());

		// Step two gets step one's intent, so it receives whatever step one put in it.
		ModifyMobileStep2Activity second = Robolectric.buildActivity(ModifyMobileStep2Activity.class, toSecond[0]).setup().get();
		((EditText) second.findViewById(R.id.verify_code)).setText(BackendSession.codeSentTo(newMobile, "mobile:" + me.getUuid()));
		// The code typed above was fetched for the new number under a key naming the mobile change
		// and this uuid.
		second.findViewById(R.id.finish_verify).performClick();
		Intent[] next = new Intent[1];
		BackendSession.idleUntil("account settings", () -> (next[0] = shadowOf(second).getNextStartedActivity()) != null);
		assertEquals(AccountSettingActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals(newMobile, MFileApplication.getInstance().getPersonalModel().getMobile());

		// The password is encoded with the same CryptoUtil call the app uses, so a non-null answer
		// shows the server now pairs the new mobile with the old password.
		LoginModel form = new LoginModel();
		form.setMobile(newMobile);
		form.setPassword(CryptoUtil.encode("secret1"));
		assertNotNull(ServerApi.loginUser(form));
	}
}
