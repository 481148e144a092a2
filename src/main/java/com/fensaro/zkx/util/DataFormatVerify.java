/*
 * Each check calls matches(), so the whole string must fit the pattern; a null argument throws
 * NullPointerException.
 */
package com.fensaro.zkx.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验：手机号、验证码、邮箱、QQ、邮编、固定电话、身份证号
 */
public class DataFormatVerify {
	/**
	 * For example, 12345678901 passes, while ten digits or a leading 2 fail.
	 */
	private static final Pattern MOBILE_PHONE = Pattern.compile("1\\d{10}");
	private static final Pattern CAPTCHA = Pattern.compile("\\d{6}");
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
	private static final Pattern QQ = Pattern.compile("[1-9]\\d{4,10}");
	private static final Pattern ZIP = Pattern.compile("\\d{6}");
	// 区号 3-4 位（以 0 开头），号码 7-8 位，例如 010-12345678、0755-1234567
	private static final Pattern TELEPHONE = Pattern.compile("0\\d{2,3}-\\d{7,8}");
	/**
	 * matches() applies to the whole alternation, so 16 digits, or a last character that is a
	 * letter other than X or x, fail.
	 */
	private static final Pattern IDCARD = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");

	// 手机号：1 开头的 11 位数字
	public static boolean mobilePhoneFormatVerify(String mobilePhone) {
		return MOBILE_PHONE.matcher(mobilePhone).matches();
	}

	// 验证码：6 位数字
	public static boolean captchaFormatVerify(String captcha) {
		return CAPTCHA.matcher(captcha).matches();
	}

	public static boolean emailFormatVerify(String email) {
		return EMAIL.matcher(email).matches();
	}

	// QQ 号：5 到 11 位数字，不以 0 开头
	public static boolean qqFormatVerify(String qq) {
		return QQ.matcher(qq).matches();
	}

	// 邮编：6 位数字
	public static boolean zipFormatVerify(String zip) {
		return ZIP.matcher(zip).matches();
	}

	public static boolean telePhoneFormatVerify(String telePhone) {
		return TELEPHONE.matcher(telePhone).matches();
	}

	// 身份证号：15 位数字，或 17 位数字加一位数字或 X
	public static boolean idcardFormatVerify(String idcard) {
		return IDCARD.matcher(idcard).matches();
	}
}
