/*
 * Detail of one order as Gson reads it, with the line items as loose maps and the payment and
 * appraisal state as nested objects.
 */
package com.fensaro.zkx.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailBean {
	@SerializedName("OrderCode")
	private String orderCode;
	@SerializedName("StationCode")
	private String stationCode;
	@SerializedName("MeetTime")
	private String meetTime;
	@SerializedName("DealPrice")
	private double dealPrice;
	// 每项含 ProductName 和 ItemCount
	@SerializedName("Details")
	private List<Map<String, Object>> details;
	@SerializedName("Payment")
	private Payment payment;
	@SerializedName("Appraisement")
	private Appraisement appraisement;
	// 由订单列表中的车站名填入，不来自服务器
	private transient String stationName;

	public String getOrderCode() {
		return orderCode;
	}

	public String getStationCode() {
		return stationCode;
	}

	public String getMeetTime() {
		return meetTime;
	}

	public double getDealPrice() {
		return dealPrice;
	}

	/**
	 * Each map's values are untyped Objects as Gson produced them; Gson reads JSON numbers held as
	 * Object as Double, so an ItemCount of 2 arrives as 2.0.
	 */
	public List<Map<String, Object>> getDetails() {
		return details;
	}

	public Payment getPayment() {
		return payment;
	}

	public Appraisement getAppraisement() {
		return appraisement;
	}

	/**
	 * Because the field is transient, Gson neither reads nor writes it, so this setter is the only
	 * way it gets a value.
	 */
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	/**
	 * Only the payment status is read; Gson skips any other payment keys in the JSON.
	 */
	public static class Payment {
		// 1 未支付, 2 已支付
		@SerializedName("PaymentStatus")
		private int paymentStatus;

		public int getPaymentStatus() {
			return paymentStatus;
		}
	}

	public static class Appraisement {
		// 1 待评价, 2 已评价
		@SerializedName("Status")
		private int status;
		@SerializedName("Level")
		private int level;
		@SerializedName("Evaluation")
		private String evaluation;

		public int getStatus() {
			return status;
		}

		public int getLevel() {
			return level;
		}

		public String getEvaluation() {
			return evaluation;
		}
	}
}
