/*
 * Sends feedback through a shared helper that signs in, types the text, submits and waits for any
 * toast. The tests then tell success from refusal by the toast text and by whether the activity is
 * finishing.
 */
package com.rendator.doctor.product.subactivity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Against the backend: feedback is sent and the screen closes; an empty one is refused and stays. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	private FeedbackActivity send(String text) {
		BackendSession.signInSeed("13800000001");
		FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edit_info)).setText(text);
		activity.findViewById(R.id.submit_btn).performClick();
		// Both outcomes end in a toast, so waiting for one covers the sent case and the refused
		// case alike.
		BackendSession.idleUntil("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
		return activity;
	}

	@Test
	public void feedbackIsSentAndTheScreenCloses() {
		FeedbackActivity activity = send("列表加载有点慢");
		assertEquals(activity.getString(R.string.has_send), ShadowToast.getTextOfLatestToast());
		assertEquals(true, activity.isFinishing());
	}

	@Test
	public void blankFeedbackIsRefusedAndStays() {
		// Three spaces count as blank: the screen stays open and the latest toast is not the
		// has_send text.
		FeedbackActivity activity = send("   ");
		assertEquals(false, activity.isFinishing());
		assertEquals(false, activity.getString(R.string.has_send).equals(ShadowToast.getTextOfLatestToast()));
	}
}
