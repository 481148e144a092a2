package com.fensaro.zkx.util;

import static com.fensaro.zkx.util.DataFormatVerify.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataFormatVerifyTest {

	@Test
	public void mobilePhoneIs11DigitsStartingWith1() {
		assertTrue(mobilePhoneFormatVerify("13812345678"));
		assertFalse(mobilePhoneFormatVerify("23812345678"));
		assertFalse(mobilePhoneFormatVerify("1381234567"));
		assertFalse(mobilePhoneFormatVerify("138123456789"));
		assertFalse(mobilePhoneFormatVerify("1381234567a"));
	}

	@Test
	public void captchaAndZipAre6Digits() {
		assertTrue(captchaFormatVerify("012345"));
		assertFalse(captchaFormatVerify("12345"));
		assertFalse(captchaFormatVerify("12345a"));
		assertTrue(zipFormatVerify("100081"));
		assertFalse(zipFormatVerify("1000811"));
	}

	@Test
	public void email() {
		assertTrue(emailFormatVerify("li.ming@example.com.cn"));
		assertFalse(emailFormatVerify("li.ming@example"));
		assertFalse(emailFormatVerify("li ming@example.com"));
		assertFalse(emailFormatVerify("@example.com"));
	}

	@Test
	public void qqIs5To11DigitsNotStartingWith0() {
		assertTrue(qqFormatVerify("10001"));
		assertTrue(qqFormatVerify("12345678901"));
		assertFalse(qqFormatVerify("1000"));
		assertFalse(qqFormatVerify("123456789012"));
		assertFalse(qqFormatVerify("012345"));
	}

	@Test
	public void telephoneIsAreaCodeAndNumber() {
		assertTrue(telePhoneFormatVerify("010-12345678"));
		assertTrue(telePhoneFormatVerify("0755-1234567"));
		assertFalse(telePhoneFormatVerify("12345678"));
		assertFalse(telePhoneFormatVerify("010-123456"));
		assertFalse(telePhoneFormatVerify("110-12345678"));
	}

	@Test
	public void idcardIs15DigitsOr17DigitsAndDigitOrX() {
		assertTrue(idcardFormatVerify("110105491231002"));
		assertTrue(idcardFormatVerify("11010519491231002X"));
		assertTrue(idcardFormatVerify("110105194912310021"));
		assertFalse(idcardFormatVerify("1101051949123100"));
		assertFalse(idcardFormatVerify("11010519491231002Y"));
	}
}
