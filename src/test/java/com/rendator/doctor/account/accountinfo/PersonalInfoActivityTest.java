/*
 * Three checks of the personal-info screen, each building it only after a profile and session are
 * in place. The first stores a profile through the application, reads one field back from a row,
 * then sees an empty name dialog end in a toast. The second opens and cancels the avatar chooser.
 * The third feeds back an expertise editor result and reads the change from shared preferences and
 * from the row.
 */
package com.rendator.doctor.account.accountinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.patientmanagement.BackendDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Personal info: the stored profile is shown, a blank name is refused before any request, and the
 * avatar row offers the album or the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

	@Test
	public void showsProfileAndRefusesBlankName() {
		PersonalModel doctor = new PersonalModel();
		doctor.setUuid("doctor-1");
		doctor.setToken("token-1");
		doctor.setHospital("第一医院");
		// Stored before the activity is built, so its setup can show the hospital from this
		// profile.
		MFileApplication.getInstance().savePersonalInfo(doctor);
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(doctor), "hash");

		PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		assertEquals("第一医院", ((TextView) activity.findViewById(R.id.tv_hospital_value)).getText().toString());

		activity.findViewById(R.id.ll_name).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Presses OK while the dialog's field is still empty.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs pending main-looper work so the toast posted after the click exists before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.name_cannot_empty), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void avatarRowOffersAlbumAndCamera() {
		// An offline sign-in is enough here, since this test only opens and cancels a dialog.
		BackendDoctor.signInOffline();
		PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();

		activity.findViewById(R.id.ll_avatar).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The chooser's second and third text rows hold the album and camera choices.
		assertEquals(activity.getString(R.string.choose_pciture_local),
				((TextView) dialog.findViewById(R.id.text_two)).getText().toString());
		assertEquals(activity.getString(R.string.choose_pciture_camera),
				((TextView) dialog.findViewById(R.id.text_three)).getText().toString());
		dialog.findViewById(R.id.tv_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void editedExpertiseIsSavedToTheStoredProfile() {
		BackendDoctor.signInOffline();
		PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();

		activity.findViewById(R.id.ll_expertise).performClick();
		// The editor is started for a result, and its intent is taken from the shadow without
		// launching it.
		Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Delivers RESULT_OK with the edited text under the key value, as the editor would.
		shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("value", "心血管介入"));

		// The profile is kept as JSON under personalinfo in the user preferences file and is
		// parsed back with Gson.
		String stored = activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("personalinfo", "");
		assertEquals("心血管介入", new Gson().fromJson(stored, PersonalModel.class).getExpertise());
		assertEquals("心血管介入", ((TextView) activity.findViewById(R.id.tv_expertise)).getText().toString());
	}
}
