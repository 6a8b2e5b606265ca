/*
 * Checks that ScanQRCodeActivity ignores a scanned code that carries no doctor id. A local sign-in
 * comes before the activity is built, and the backend session is stepped before the checks.
 */
package com.rendator.doctor.doctormanagement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.rendator.doctor.account.BackendSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The QR scanner: a code that is not a doctor's link is ignored. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest {

	@Test
	public void codeWithoutADoctorIdIsIgnored() {
		BackendSession.signInLocal("doctor-1");
		ScanQRCodeActivity activity = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();

		activity.a("hello");
		BackendSession.step(Duration.ofSeconds(1));

		// Both checks matter. No started intent means no profile or chat opened, and a still-open
		// activity means the scanner was not closed on the bad code.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}
}
