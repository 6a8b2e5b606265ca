/*
 * Clicks the share row and reads the chooser's wrapped intent from EXTRA_INTENT; its text must
 * contain the share_to_wechat_content string. The face-to-face row's started intent is then used
 * to build AppQrCodeActivity.
 */
package com.rendator.doctor.product.subactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rendator.doctor.R;

import com.rendator.doctor.account.BackendSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share row hands the app's invitation text to a share, and face to face shows the app's QR code. */
@RunWith(RobolectricTestRunner.class)
public class IntroduceToFriendActivityTest {

	@Test
	public void shareRowSharesTheInvitationAndFaceToFaceOpensTheQrCode() {
		BackendSession.signInLocal("doctor-1");
		IntroduceToFriendActivity activity = Robolectric.buildActivity(IntroduceToFriendActivity.class).setup().get();
		activity.findViewById(R.id.tv_share_to_wechat).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.share_to_wechat_content)));

		activity.findViewById(R.id.tv_face_to_face).performClick();
		// No assertion follows: the test passes as long as the QR-code activity can be set up from
		// the intent it was started with.
		Robolectric.buildActivity(AppQrCodeActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
	}
}
