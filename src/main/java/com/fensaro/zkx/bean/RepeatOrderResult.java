/*
 * Gson fills Result and Message from the duplicate-order check; only Result has a getter.
 */
package com.fensaro.zkx.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 重复订单检查结果 bean，Result 为 "false" 表示没有重复订单
 */
public class RepeatOrderResult {
	@SerializedName("Result")
	private String result;
	@SerializedName("Message")
	private String message;

	public String getResult() {
		return result;
	}
}
