/*
 * Runs DataLoadActivity under Robolectric with a local session and no server, steering it through
 * the two refresh flags in the doctor's preferences, its startMillis field and its lifecycle. The
 * first test raises the flags one at a time, the second moves the start time back past the limit,
 * and the third destroys the screen after faking a full bar. Each test reads needLoadingFlag or
 * the next started activity to see what the screen decided.
 */
package com.rendator.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;

import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The first download screen waits for both pulls' flags, then opens home and is not shown again; after five minutes it gives up. */
@RunWith(RobolectricTestRunner.class)
public class DataLoadActivityTest {

	@Test
	public void opensHomeOnceBothPullsHaveFinished() {
		BackendSession.signInLocal("doctor-1");
		// The preferences file is named after the uuid given to signInLocal, and commit() finishes
		// the write before the activity is built.
		SharedPreferences prefs = MFileApplication.getInstance().getSharedPreferences("doctor-1", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("com.rendator.doctor.patient.refresh", true).commit();

		DataLoadActivity activity = Robolectric.buildActivity(DataLoadActivity.class).setup().get();
		// With one flag set, the bar must pass 80 yet stay under 95, so one pull alone never
		// finishes loading.
		BackendSession.idleUntil("the bar to stop below 95", () -> activity.progress > 80);
		assertEquals(true, activity.progress < 95);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		prefs.edit().putBoolean("com.rendator.doctor.confirmeddoctor.refresh", true).commit();
		Intent[] next = new Intent[1];
		BackendSession.idleUntil("home", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		// The read defaults to true, so false proves that the screen wrote the flag.
		assertEquals(false, prefs.getBoolean("needLoadingFlag", true));
		activity.loadTimer.cancel();
	}

	@Test
	public void givesUpAfterFiveMinutesAndReturnsToLogin() {
		BackendSession.signInLocal("doctor-1");
		DataLoadActivity activity = Robolectric.buildActivity(DataLoadActivity.class).setup().get();
		// 300001 ms is one more than five minutes (300000 ms), so the next check sees the limit
		// already passed.
		activity.startMillis -= 300001L;
		Intent[] next = new Intent[1];
		BackendSession.idleUntil("login", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("数据加载超时,3秒后退出", activity.progressText.getText().toString());
		assertEquals(true, activity.isFinishing());
	}

	@Test
	public void leavingBeforeLoadingCompletesNeverOpensHome() throws InterruptedException {
		BackendSession.signInLocal("doctor-1");
		SharedPreferences prefs = MFileApplication.getInstance().getSharedPreferences("doctor-1", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("com.rendator.doctor.patient.refresh", true)
				.putBoolean("com.rendator.doctor.confirmeddoctor.refresh", true).commit();

		ActivityController<DataLoadActivity> controller = Robolectric.buildActivity(DataLoadActivity.class).setup();
		DataLoadActivity activity = controller.get();
		// A full bar with both flags set would open home; destroying the activity first must stop
		// that, even after real time and looper time pass.
		activity.progress = 100;
		controller.destroy();
		Thread.sleep(1500);
		BackendSession.step(Duration.ofSeconds(1));

		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals(true, prefs.getBoolean("needLoadingFlag", true));
	}
}
