/*
 * Wraps the order array and returns it sorted; the sort runs in place on every getResults call and
 * reorders the stored list itself.
 */
package com.fensaro.zkx.bean;

import java.util.Collections;
import java.util.List;

import unnamed.OrderTimeComparator;

/**
 * 订单列表，GsonRequest 把服务器返回的数组放进 results
 */
public class OrderList {
	private List<OrderBean> results;

	/**
	 * 按下单时间排序，最新的在前
	 */
	public List<OrderBean> getResults() {
		Collections.sort(results, new OrderTimeComparator(this));
		return results;
	}
}
