/*
 * Gson fills Result and Message from a cancel or pay response; a missing key leaves its field
 * null.
 */
package com.fensaro.zkx.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 取消、支付订单时服务器返回的结果 bean
 */
public class DealResult {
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
