/*
 * Checks CryptoUtils' key-based encryption and CryptoUtil's password hashing. Encrypted text must
 * differ from the input, decrypt back to it only with the same key string, and throw
 * GeneralSecurityException under another key. encrypt and encode must hash a password to the same
 * value.
 */
package com.rendator.doctor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.rendator.doctor.common.util.crypto.CryptoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.GeneralSecurityException;

/** The /secure/ cipher keyed by the user's secretKey, and the password hash sent at login and registration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CryptoUtilsTest {

	@Test
	public void secureContentRoundTripsWithItsOwnKeyOnly() throws Exception {
		String json = "{\"uuid\":\"d1\",\"token\":\"t\",\"patientId\":\"病人1\"}";
		String encrypted = CryptoUtils.encrypt(json, "key-of-d1");
		assertNotEquals(json, encrypted);
		assertEquals(json, CryptoUtils.decrypt(encrypted, "key-of-d1"));
		try {
			// Only GeneralSecurityException is caught, so a wrong key that returns garbage fails
			// through fail(). Any other exception type ends the test as an error.
			CryptoUtils.decrypt(encrypted, "key-of-d2");
			fail("another doctor's key must not decrypt");
		} catch (GeneralSecurityException expected) {
		}
	}

	@Test
	public void loginAndRegistrationHashTheSamePasswordAlike() {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", CryptoUtil.encrypt("123456"));
		// Both hashing methods must give the same string for one password.
		assertEquals(CryptoUtil.encrypt("123456"), CryptoUtil.encode("123456"));
	}
}
