package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask, which can't be had here. It pays nothing: pay() answers
 * "order error" (4000) for an order string without out_trade_no or total_fee, else "cancelled"
 * (6001) unless a test has called setPaid(true), then "paid" (9000).
 */
public class PayTask {
	private static volatile boolean paid = false;

	public PayTask(Activity activity) {
	}

	/**
	 * For tests only: whether the next payments succeed.
	 */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/**
	 * Answers with a fixed string and runs no payment, unlike the real PayTask.
	 */
	public String pay(String orderInfo) {
		// 缺少交易号或金额的订单无法支付
		if (!orderInfo.contains("out_trade_no=") || !orderInfo.contains("total_fee=")) {
			return "resultStatus={4000};memo={订单信息错误};result={}";
		}
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
