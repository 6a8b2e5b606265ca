/*
 * The mine tab's scan row starts `CaptureActivity`, with a doctor signed in on the device only.
 */
package com.rendator.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's scan row opens the QR scanner. */
@RunWith(RobolectricTestRunner.class)
public class ScanRowTest {

	@Test
	public void scanRowOpensTheScanner() {
		BackendSession.signInLocal("doctor-1");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.main_mine).performClick();
		// Commits the tab's fragment transaction so the scan row exists before it is clicked.
		activity.getSupportFragmentManager().executePendingTransactions();
		activity.findViewById(R.id.id_decode).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
