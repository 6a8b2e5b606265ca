/*
 * Checks the help screen's web view. Setup loads the help address with hideTitle=1 and keeps the
 * view hidden. Calling the web view client's onPageFinished by hand then makes the view visible.
 */
package com.rendator.doctor.product.subactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.rendator.doctor.account.BackendSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help page is loaded without its own title and shown once it has loaded. */
@RunWith(RobolectricTestRunner.class)
public class UseHelpActivityTest {

	@Test
	public void helpPageIsLoadedAndShownWhenFinished() {
		BackendSession.signInLocal("doctor-1");
		UseHelpActivity activity = Robolectric.buildActivity(UseHelpActivity.class).setup().get();
		assertEquals("http://www.doctor-app.example/mobile/doctor/help?hideTitle=1", shadowOf(activity.helpWebView).getLastLoadedUrl());
		assertEquals(View.GONE, activity.helpWebView.getVisibility());
		// The page finish is invoked directly on the client the activity registered, because no
		// page actually loads in the test.
		shadowOf(activity.helpWebView).getWebViewClient().onPageFinished(activity.helpWebView, shadowOf(activity.helpWebView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, activity.helpWebView.getVisibility());
	}
}
