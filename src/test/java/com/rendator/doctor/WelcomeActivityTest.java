/*
 * Drives WelcomeActivity's delayed start through the main looper's clock and reads the showWelcome
 * preferences it leaves behind. startAndWait is shared by the first two tests, while the third
 * destroys the screen before that second has passed. The guide test measures and lays out the
 * window itself, then pages to the end before clicking start.
 */
package com.rendator.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rendator.doctor.account.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launcher: after a second it goes on through the update check to login when no one is signed in, or shows the guide once. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private WelcomeActivity startAndWait() {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// 1100 ms runs the clock just past the one-second delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		return activity;
	}

	@Test
	public void withoutTokenGoesToLogin() {
		WelcomeActivity activity = startAndWait();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(true, activity.isFinishing());
		// The read defaults to 0, so 1 means this launch counted itself once.
		assertEquals(1, activity.getSharedPreferences("showWelcome", Context.MODE_PRIVATE).getInt("shownum", 0));
	}

	@Test
	public void welcomeFlagShowsTheGuideOnceAndItsLastPageStartsLogin() {
		RuntimeEnvironment.getApplication().getSharedPreferences("showWelcome", Context.MODE_PRIVATE)
				.edit().putBoolean("welcome", true).commit();
		WelcomeActivity activity = startAndWait();
		View decor = activity.getWindow().getDecorView();
		// An exact 480 x 800 layout gives the pager a size before it is paged.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.welcome_page);
		assertEquals(4, pager.getAdapter().getCount());
		// The default of true would hide a missing key, so false means the guide cleared the flag
		// and shows only once.
		assertEquals(false, activity.getSharedPreferences("showWelcome", Context.MODE_PRIVATE).getBoolean("welcome", true));
		// Item 3 is the last of the four pages, and idling lets the move settle before the click.
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		activity.startButton.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingWithinTheFirstSecondOpensNothingAfterwards() {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().destroy().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		// With no shownum key at all, the delayed step never ran.
		assertEquals(false, activity.getSharedPreferences("showWelcome", Context.MODE_PRIVATE).contains("shownum"));
	}
}
