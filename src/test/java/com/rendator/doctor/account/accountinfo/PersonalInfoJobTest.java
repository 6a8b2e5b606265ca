/*
 * Registers a fresh doctor, edits the name through the name dialog on the personal-info screen,
 * and waits on the name row before comparing the cached and server-side profiles.
 */
package com.rendator.doctor.account.accountinfo;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Against the backend: a new name from the name dialog reaches the server, the stored profile and the row. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobTest {

	@Test
	public void newNameIsSavedOnTheServerAndShown() {
		PersonalModel me = BackendSession.signInFresh(BackendSession.freshMobile(), "secret1");
		PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();

		activity.findViewById(R.id.ll_name).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.edit_info)).setText(" 王医生 ");
		// The name typed above has spaces on both sides, and all three checks below expect it
		// trimmed.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TextView name = (TextView) activity.findViewById(R.id.tv_name_value);
		// Polled because the row changes after the click has returned.
		BackendSession.idleUntil("the name row", () -> "王医生".equals(name.getText().toString()));
		assertEquals("王医生", MFileApplication.getInstance().getPersonalModel().getRealName());
		// Read back from the server with the session token.
		assertEquals("王医生", ServerApi.checkToken(new UuidToken(me)).getRealName());
	}
}
