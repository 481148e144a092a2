/*
 * One order row, filled by Gson from the order list and passed whole to the detail screen through
 * the Intent, which is why it is Serializable.
 */
package com.fensaro.zkx.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订单列表中的一个订单，作为 extra "order" 传给订单详情
 */
public class OrderBean implements Serializable {
	/**
	 * Fixed, so an instance serialized into an Intent reads back under the same class version.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("OrderCode")
	private String orderCode;
	@SerializedName("OrderStatus")
	private int orderStatus;
	@SerializedName("StationName")
	private String stationName;
	// 下单时间，如 2015-05-01T09:30:00，列表按它排序
	@SerializedName("OrderTime")
	private String orderTime;
	@SerializedName("MeetTime")
	private String meetTime;
	@SerializedName("DealPrice")
	private double dealPrice;

	public String getOrderCode() {
		return orderCode;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	/**
	 * The only setter; the other fields get their values only when Gson reads the JSON.
	 */
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getStationName() {
		return stationName;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getMeetTime() {
		return meetTime;
	}

	public double getDealPrice() {
		return dealPrice;
	}
}
