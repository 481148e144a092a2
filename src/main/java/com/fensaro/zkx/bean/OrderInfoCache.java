/*
 * Static slots shared across the app; each array has nine entries, and each entry is null until it
 * is written.
 */
package com.fensaro.zkx.bean;

/**
 * 下单信息缓存：联系人姓名和各种行李的件数，再次下单时回填
 */
public class OrderInfoCache {
	public static String name;
	public static String[] luggagename = new String[9];
	public static String[] luggagenum = new String[9];
}
