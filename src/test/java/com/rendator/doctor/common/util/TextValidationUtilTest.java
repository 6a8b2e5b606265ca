/*
 * Checks which strings TextValidationUtil treats as digits only.
 */
package com.rendator.doctor.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A typed number (checked as a mobile number, matched against phone numbers) is told from a name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextValidationUtilTest {

	@Test
	public void onlyDigitsCountAsANumber() {
		assertTrue(TextValidationUtil.isNumeric("13812345678"));
		assertTrue(TextValidationUtil.isNumericKeyword("138"));
		assertTrue(TextValidationUtil.isNumericInput("13812345678"));
		// Empty, null and text with an embedded space are all rejected by isNumeric.
		// isNumericKeyword accepts a partial number such as "138", but rejects letters mixed with
		// a digit.
		assertFalse(TextValidationUtil.isNumeric(""));
		assertFalse(TextValidationUtil.isNumeric(null));
		assertFalse(TextValidationUtil.isNumeric("138 1234"));
		assertFalse(TextValidationUtil.isNumericInput("张三"));
		assertFalse(TextValidationUtil.isNumericKeyword("li1"));
	}
}
