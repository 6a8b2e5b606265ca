/*
 * Tests UpdateManager.decideUpgrade with installed version 1 against a saved SystemConfig holding
 * the latest version, the force flag and the highest forced version code. The proceed callback
 * counts how often start goes on. A normal prompt is deferred by setting the app's need-show flag,
 * while a forced one shows a dialog and does not proceed.
 */
package com.rendator.doctor.product.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.model.SystemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start's update decision: the installed version (1, from the manifest) against the server's config. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

	private int proceeded;

	/**
	 * The need-show flag is reset before each decision, so the flag read afterwards comes from
	 * this call alone.
	 */
	private UpdateManager decide(String latest, String forceFlag, String maxForced) {
		SystemConfig config = new SystemConfig();
		config.setAndroidDoctorLatestVersion(latest);
		config.setAndroidDoctorForceUpgradeFlag(forceFlag);
		config.setAndroidDoctorForceUpgradeMaxVersionCode(maxForced);
		MFileApplication.getInstance().saveSystemConfig(config);
		MFileApplication.getInstance().setNeedShowNormalUpgradeDialog(false);
		UpdateManager manager = new UpdateManager(MFileApplication.getInstance(), () -> proceeded++);
		manager.decideUpgrade(MFileApplication.getInstance());
		return manager;
	}

	@Test
	public void sameVersionGoesOnWithoutPrompt() {
		decide("1", "1", "5");
		assertEquals(1, proceeded);
		assertEquals(false, MFileApplication.getInstance().isNeedShowNormalUpgradeDialog());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newerVersionWithoutForceFlagGoesOnAndPromptsLater() {
		decide("2", "0", "5");
		assertEquals(1, proceeded);
		assertEquals(true, MFileApplication.getInstance().isNeedShowNormalUpgradeDialog());
	}

	@Test
	public void newerVersionForcedForThisVersionStopsAtTheDialog() {
		// Latest 2, flag 1, maximum forced 1: installed version 1 is not above 1, so the force
		// applies and start stops at the dialog.
		decide("2", "1", "1");
		assertEquals(0, proceeded);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void forceFlagDoesNotApplyAboveTheMaximumForcedVersion() {
		// Maximum forced 0 puts installed version 1 above it, so flag 1 is ignored and the case
		// falls back to a normal later prompt.
		decide("3", "1", "0");
		assertEquals(1, proceeded);
		assertEquals(true, MFileApplication.getInstance().isNeedShowNormalUpgradeDialog());
	}
}
