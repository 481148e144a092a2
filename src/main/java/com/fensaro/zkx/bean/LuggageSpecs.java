/*
 * One luggage size and its unit price, read by Gson and joined into the station fee text.
 */
package com.fensaro.zkx.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 行李规格及单价 bean
 */
public class LuggageSpecs {
	@SerializedName("Name")
	private String name;
	@SerializedName("Price")
	private double price;

	public String getName() {
		return name;
	}

	public double getPrice() {
		return price;
	}
}
