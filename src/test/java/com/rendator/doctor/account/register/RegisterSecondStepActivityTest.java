/*
 * Drives registration step two in an activity built by Robolectric. The mobile is passed in
 * through the "registerMobile" extra, and the test watches the submit button's clickable state as
 * the code and password fields are filled in.
 */
package com.rendator.doctor.account.register;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registration step two: the mobile from step one is shown, and submit opens only with code and password filled. */
@RunWith(RobolectricTestRunner.class)
public class RegisterSecondStepActivityTest {

	@Test
	public void submitIsEnabledOnlyWhenCodeAndPasswordAreFilled() {
		// The mobile has to arrive under the "registerMobile" key, because the show_phone label is
		// expected to echo it as soon as setup finishes.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterSecondStepActivity.class)
				.putExtra("registerMobile", "13800138000");
		RegisterSecondStepActivity activity = Robolectric.buildActivity(RegisterSecondStepActivity.class, intent)
				.setup().get();
		Button submit = (Button) activity.findViewById(R.id.next_stop);
		assertEquals("13800138000", ((TextView) activity.findViewById(R.id.show_phone)).getText().toString());
		// The check uses isClickable, not isEnabled. With both fields empty, submit starts out
		// closed.
		assertEquals(false, submit.isClickable());

		((EditText) activity.findViewById(R.id.verify_code)).setText("123456");
		// A code alone is not enough.
		assertEquals(false, submit.isClickable());
		((EditText) activity.findViewById(R.id.password)).setText("   ");
		// A password of three spaces still keeps submit closed, so text made only of whitespace
		// does not count as a password.
		assertEquals(false, submit.isClickable());
		((EditText) activity.findViewById(R.id.password)).setText("secret1");
		// With the code already set, the first password that is not blank opens submit.
		assertEquals(true, submit.isClickable());
	}
}
