/*
 * Sets a new M number on a freshly registered doctor through the edit screen's finish menu item,
 * waits until the screen finishes, then checks the value in three places: the result handed back,
 * the app's cached profile and the server's profile.
 */
package com.rendator.doctor.account.accountinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.accountinfo.subactivity.ModifyMNumberActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Against the backend: the M number is set on the server and handed back to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class ModifyMNumberJobTest {

	@Test
	public void mNumberIsSavedAndReturned() {
		PersonalModel me = BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
		// The uuid prefix keeps the number different from one run to the next.
		String number = "m" + me.getUuid().substring(0, 10);

		ModifyMNumberActivity activity = Robolectric.buildActivity(ModifyMNumberActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_m_number)).setText(number);
		shadowOf(activity).clickMenuItem(R.id.finish);
		// Finishing marks the end of the request, so the result is read only after it.
		BackendSession.idleUntil("the answer", activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(number, shadowOf(activity).getResultIntent().getStringExtra("value"));
		// The number is kept as the profile's user name, both locally and on the server.
		assertEquals(number, MFileApplication.getInstance().getPersonalModel().getUserName());
		assertEquals(number, ServerApi.checkToken(new UuidToken(me)).getUserName());
	}
}
