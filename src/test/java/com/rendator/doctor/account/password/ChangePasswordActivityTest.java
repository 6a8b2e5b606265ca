/*
 * Fills the three password fields, presses finish and reads the toast, once per rule. The first
 * case breaks all three rules, which shows the old password is checked first. The second has a
 * matching repeat but only five characters. The third has six characters and a repeat that differs
 * in its last character.
 */
package com.rendator.doctor.account.password;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.account.password.subactivity.ChangePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change password: the rules on the three inputs, in their order, before any request. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

	private void submit(String oldPassword, String newPassword, String repeat) {
		ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.old_password)).setText(oldPassword);
		((EditText) activity.findViewById(R.id.new_password)).setText(newPassword);
		((EditText) activity.findViewById(R.id.new_password_repeat)).setText(repeat);
		activity.findViewById(R.id.reset_finish).performClick();
	}

	@Test
	public void oldPasswordIsRequiredFirst() {
		submit("", "abc", "xyz");
		assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newPasswordNeedsSixCharacters() {
		// abc12 has five characters, one under the minimum.
		submit("old123", "abc12", "abc12");
		assertEquals("密码长度不能低于6位", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void repeatMustMatch() {
		submit("old123", "abc123", "abc124");
		assertEquals("密码不符", ShadowToast.getTextOfLatestToast());
	}
}
