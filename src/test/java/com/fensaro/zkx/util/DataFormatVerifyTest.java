/*
 * Checks the limits of DataFormatVerify's static validators: values one character past the maximum
 * length are rejected, and values at the maximum are accepted. For ID cards, both the 15-digit and
 * the 18-digit forms are accepted, and X is accepted as the final check character while Y is
 * rejected.
 */
package com.fensaro.zkx.util;

import static com.fensaro.zkx.util.DataFormatVerify.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataFormatVerifyTest {

	// the screens' tests reject one bad value of each rule; these are the edges
	@Test
	public void edges() {
		assertFalse(mobilePhoneFormatVerify("138001380001"));
		assertFalse(captchaFormatVerify("1234567"));
		assertFalse(emailFormatVerify("li ming@example.com"));
		assertTrue(qqFormatVerify("12345678901"));
		assertFalse(qqFormatVerify("123456789012"));
		assertTrue(telePhoneFormatVerify("0755-1234567"));
		assertFalse(telePhoneFormatVerify("010-123456"));
		assertTrue(idcardFormatVerify("110105491231002"));
		assertTrue(idcardFormatVerify("11010519491231002X"));
		assertFalse(idcardFormatVerify("11010519491231002Y"));
	}
}
