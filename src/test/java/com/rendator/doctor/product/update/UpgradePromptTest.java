/*
 * Exercises UpdateManager.showUpgradeIfDue using the "last_upgrade_promt_time" entry in the
 * "product" preferences, stored as yyyy-MM-dd HH:mm:ss text. Choosing later runs the proceed
 * callback. A second call right after shows no new dialog but still proceeds. Once the stored time
 * is moved four days back, a new dialog appears and nothing proceeds.
 */
package com.rendator.doctor.product.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.Context;

import com.rendator.doctor.MFileApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The normal (not forced) update prompt on home: "later" goes on and keeps it quiet for three days. */
@RunWith(RobolectricTestRunner.class)
public class UpgradePromptTest {

	private int proceeded;

	@Test
	public void laterGoesOnAndSilencesThePromptForThreeDays() {
		UpdateManager manager = new UpdateManager(MFileApplication.getInstance(), () -> proceeded++);
		manager.showUpgradeIfDue();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		first.findViewById(com.rendator.doctor.R.id.after_later).performClick();
		assertEquals(1, proceeded);

		manager.showUpgradeIfDue();
		assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, proceeded);

		// 4 * 86400000 milliseconds is four days, one day more than the three-day quiet period,
		// formatted the way the preference stores it.
		String fourDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 4 * 86400000L));
		MFileApplication.getInstance().getSharedPreferences("product", Context.MODE_PRIVATE).edit()
				.putString("last_upgrade_promt_time", fourDaysAgo).commit();
		manager.showUpgradeIfDue();
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, proceeded);
	}
}
