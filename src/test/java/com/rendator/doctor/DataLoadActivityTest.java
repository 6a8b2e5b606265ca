package com.rendator.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;

import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J04: the first download screen waits for both pulls' flags, then opens home and is not shown again. */
@RunWith(RobolectricTestRunner.class)
public class DataLoadActivityTest {

	@Test
	public void opensHomeOnceBothPullsHaveFinished() {
		PersonalModel doctor = new PersonalModel();
		doctor.setUuid("doctor-1");
		doctor.setToken("token-1");
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(doctor), "hash");
		SharedPreferences prefs = MFileApplication.getInstance().getSharedPreferences("doctor-1", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("com.rendator.doctor.patient.refresh", true).commit();

		DataLoadActivity activity = Robolectric.buildActivity(DataLoadActivity.class).setup().get();
		BackendSession.idleUntil("the bar to stop below 95", () -> activity.progress > 80);
		assertEquals(true, activity.progress < 95);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		prefs.edit().putBoolean("com.rendator.doctor.confirmeddoctor.refresh", true).commit();
		Intent[] next = new Intent[1];
		BackendSession.idleUntil("home", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals(false, prefs.getBoolean("needLoadingFlag", true));
		activity.loadTimer.cancel();
	}
}
