/*
 * Extracts resultStatus from a raw payment result string.
 */
package com.fensaro.zkx.bean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class Result {
	private String resultStatus;

	public Result(String rawResult) {
		// The lazy match stops at the first closing brace, so resultStatus={4000};memo={x} yields
		// 4000; with no match the status stays null.
		Matcher m = Pattern.compile("resultStatus=\\{(.*?)\\}").matcher(rawResult);
		if (m.find()) {
			resultStatus = m.group(1);
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
