/*
 * Registers a fresh doctor with a known password, then changes it on the live backend through the
 * change-password screen. The helper types the new password twice and polls until the progress
 * dialog closes. Success shows as account settings opening, the stored password hash and a direct
 * server login; failure shows as no screen opening and the server's message.
 */
package com.rendator.doctor.account.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.AccountSettingActivity;
import com.rendator.doctor.account.login.model.LoginModel;
import com.rendator.doctor.account.password.subactivity.ChangePasswordActivity;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.crypto.CryptoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Against the backend: the new password logs in afterwards and is the one the chat login sends; a wrong old one is refused by the server. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobTest {

	private ChangePasswordActivity change(String oldPassword, String newPassword) {
		ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.old_password)).setText(oldPassword);
		((EditText) activity.findViewById(R.id.new_password)).setText(newPassword);
		((EditText) activity.findViewById(R.id.new_password_repeat)).setText(newPassword);
		// The same value goes in both new fields, so only the server can refuse the change.
		activity.findViewById(R.id.reset_finish).performClick();
		// The progress dialog closing marks the server's answer.
		BackendSession.idleUntil("the answer", () -> !activity.mfileLoadingProgress.isShowing());
		return activity;
	}

	@Test
	public void newPasswordLogsInAfterTheChange() {
		String mobile = BackendSession.freshMobile();
		BackendSession.signInFresh(mobile, "secret1");
		Intent next = shadowOf(change("secret1", "secret2")).getNextStartedActivity();
		assertEquals(AccountSettingActivity.class.getName(), next.getComponent().getClassName());
		// The app's saved password is replaced by the encoding of the new one.
		assertEquals(CryptoUtil.encode("secret2"), MFileApplication.getInstance().getPassWordMd5());

		LoginModel form = new LoginModel();
		form.setMobile(mobile);
		form.setPassword(CryptoUtil.encode("secret2"));
		// A direct server login with the new encoded password must succeed.
		assertNotNull(ServerApi.loginUser(form));
	}

	@Test
	public void wrongOldPasswordIsRefused() {
		BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
		// secret9 passes every local check, so the refusal comes from the server, and no screen
		// opens.
		assertEquals(null, shadowOf(change("secret9", "secret2")).getNextStartedActivity());
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
	}
}
