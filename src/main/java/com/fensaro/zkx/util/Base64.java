/*
 * Thin wrapper over android.util.Base64; decode uses the DEFAULT flags and throws
 * IllegalArgumentException on bad input.
 */
package com.fensaro.zkx.util;

/**
 * Base64 编解码，交给 android.util.Base64
 */
public class Base64 {
	public static byte[] decode(String str) {
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}

	// 不换行，签名结果为一整行
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
