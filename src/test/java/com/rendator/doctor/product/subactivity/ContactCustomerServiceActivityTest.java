/*
 * Starts the customer-service screen with the "operation_for_make_followup_form" extra set, then
 * checks that the reminder shows the text for making a follow-up form. Clicking the phone row must
 * start ACTION_DIAL with a tel: URI built from the number shown.
 */
package com.rendator.doctor.product.subactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.rendator.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Customer service: the form-making entry shows its own reminder, and the phone row opens the dialer. */
@RunWith(RobolectricTestRunner.class)
public class ContactCustomerServiceActivityTest {

	@Test
	public void formEntryShowsItsReminderAndPhoneRowDials() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactCustomerServiceActivity.class)
				.putExtra("operation_for_make_followup_form", true);
		ContactCustomerServiceActivity activity = Robolectric.buildActivity(ContactCustomerServiceActivity.class, intent)
				.setup().get();
		assertEquals(activity.getString(R.string.remind_of_make_followup_form_by_customer_service),
				((TextView) activity.findViewById(R.id.tv_remind)).getText().toString());

		TextView phone = (TextView) activity.findViewById(R.id.tv_mobile);
		phone.performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The expected URI is built from the row's own text, so the check holds whatever number
		// the layout displays.
		assertEquals("tel:" + phone.getText(), dial.getDataString());
	}
}
