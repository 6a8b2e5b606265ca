/*
 * Runs the about screen against the backend. BackendSession signs in a seeded account, and
 * idleUntil waits, under a label, for each asynchronous step. The update test waits for the system
 * config to hold a download address. It then checks that the dialog shows the config's version
 * description and that the update button leads to an ACTION_VIEW intent for a non-empty package
 * file. The upload test creates the archive database first, confirms the upload dialog, and looks
 * in the server log for the db and sp uploads tagged with the doctor's uuid.
 */
package com.rendator.doctor.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.database.ArchiveDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Against the backend: the server's newer version is offered and downloaded for install; local data is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class AboutMFileActivityTest {

	@Test
	public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BackendSession.signInSeed("13800000001");
		// The dialog text checked below comes from this config, so the screen is built only once
		// the config has loaded.
		BackendSession.idleUntil("the system config", () -> MFileApplication.getInstance().getSystemConfig().getAndroidDoctorDownloadAddress() != null);
		AboutMFileActivity activity = Robolectric.buildActivity(AboutMFileActivity.class).setup().get();
		activity.findViewById(R.id.tv_check_version).performClick();
		BackendSession.idleUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(MFileApplication.getInstance().getSystemConfig().getAndroidDoctorLatestVersionDisc(),
				((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

		dialog.findViewById(R.id.update).performClick();
		// A one-element array lets the lambda keep the started intent, since a lambda cannot
		// assign to a local variable.
		Intent[] install = new Intent[1];
		BackendSession.idleUntil("the installer", () -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// A non-empty file at the intent's data path shows the package was really downloaded, not
		// merely that the installer was started.
		assertTrue(new File(install[0].getData().getPath()).length() > 0);
	}

	@Test
	public void localDataIsUploadedAfterConfirming() throws Exception {
		PersonalModel me = BackendSession.signInSeed("13800000001");
		// Opening the writable database creates it for this uuid, so a local db exists for the
		// upload to send.
		ArchiveDatabaseHelper.getInstance(MFileApplication.getInstance(), me.getUuid()).getWritableDatabase();
		AboutMFileActivity activity = Robolectric.buildActivity(AboutMFileActivity.class).setup().get();
		activity.findViewById(R.id.question).performClick();
		activity.uploadDialog.findViewById(R.id.btn_confirm).performClick();
		BackendSession.idleUntil("the upload", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("数据文件上传成功！", ShadowToast.getTextOfLatestToast());
		// The question text must be clickable again once the upload has ended.
		assertEquals(true, activity.questionText.isClickable());
		String log = new String(Files.readAllBytes(Path.of("stubs/server/target/server.log")), StandardCharsets.UTF_8);
		assertTrue(log.contains("LOCALSTORAGE db from " + me.getUuid()));
		assertTrue(log.contains("LOCALSTORAGE sp from " + me.getUuid()));
	}
}
