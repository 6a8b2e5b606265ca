package com.rendator.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.product.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home: the patients tab first, tab switching, a row of the mine tab, and the "+" overlay that Back closes. */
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
}
