package com.rendator.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rendator.doctor.DataLoadService;
import com.rendator.doctor.OpenFireService;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.chat.remote.XmppManager;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.product.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Set;

/**
 * Home: the patients tab first, tab switching, a row of the mine tab, the "+" overlay that Back closes, and the
 * patients tab's badge once a patient's request arrives by push.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void signIn() {
		BackendDoctor.signInOffline();
	}

	@Test
	public void tabsSwapTheFragmentAndPlusOpensTheQuickMenu() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_layout)
				instanceof PatientListFragment);
		assertTrue(activity.findViewById(R.id.main_patient).isSelected());

		activity.findViewById(R.id.main_mine).performClick();
		activity.getSupportFragmentManager().executePendingTransactions();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_layout)
				instanceof MoreInfoFragment);
		assertEquals(false, activity.findViewById(R.id.main_patient).isSelected());
		activity.findViewById(R.id.tv_settings).performClick();
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.add_btn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.add_layout).getVisibility());
		assertEquals(true, activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(View.GONE, activity.findViewById(R.id.add_layout).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_layout).getVisibility());
	}

	@Test
	public void aPatientsRequestPushShowsThePatientBadge() throws Exception {
		BackendSession.signInFresh(BackendSession.freshMobile(), "123456");
		// a connection still signed in as an earlier test's doctor would keep the service from signing in as me
		XmppManager.getInstance().logout();
		Set<Thread> running = Thread.getAllStackTraces().keySet();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View badge = ((ViewGroup) activity.findViewById(R.id.tips_patient).getParent()).getChildAt(1);
		assertEquals(View.GONE, badge.getVisibility());
		ServiceController<OpenFireService> chat = Robolectric.buildService(OpenFireService.class).create();
		ServiceController<DataLoadService> data = null;
		try {
			// online (the login thread adds its packet listeners right after the login) when the seed patient asks,
			// right after the first patient pull
			BackendSession.idleUntil("the chat login", () -> XmppManager.getInstance().getConnection().isAuthenticated());
			Thread.sleep(500);
			data = Robolectric.buildService(DataLoadService.class).create();
			BackendSession.idleUntil("the new patient badge", () -> badge.getVisibility() == View.VISIBLE);
			assertEquals(1, activity.patientCount);
		} finally {
			chat.destroy();
			if (data != null) {
				data.destroy();
			}
			BackendSession.awaitAppThreads(running);
		}
	}
}
