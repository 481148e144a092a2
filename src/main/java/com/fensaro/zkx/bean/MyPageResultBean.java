/*
 * Gson fills Result and Message from the captcha request's reply; a key missing from the JSON
 * leaves its field null.
 */
package com.fensaro.zkx.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码时服务器返回的结果 bean
 */
public class MyPageResultBean {
	@SerializedName("Result")
	private String result;
	@SerializedName("Message")
	private String message;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
