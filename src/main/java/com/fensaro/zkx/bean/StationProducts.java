/*
 * Describes one service product offered at a station, with size, weight, two prices and a validity
 * window, filled by Gson from capitalised JSON keys. It has no constructor and no setters. When
 * the JSON omits a key, its numeric field reads 0.0 and its string field reads null.
 */
package com.fensaro.zkx.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 站点服务产品 bean
 */
public class StationProducts {
    /**
     * Exposed through getID; the JSON key is ID, while the field name is lower-case.
     */
    @SerializedName("ID")
    String id;
    @SerializedName("ProductTypes")
    String productTypes;
    @SerializedName("ProductCode")
    String productCode;
    @SerializedName("ProductName")
    String productName;
    /**
     * Dimensions and weight are plain doubles with no units attached, and nothing here compares a
     * parcel against them.
     */
    @SerializedName("Length")
    double length;
    @SerializedName("Width")
    double width;
    @SerializedName("Height")
    double height;
    @SerializedName("Weight")
    double weight;
    /**
     * The two prices are kept side by side; nothing in this class derives a discount or checks
     * that the current price is not above the original.
     */
    @SerializedName("OriginalPrice")
    double originalPrice;
    @SerializedName("CurrentPrice")
    double currentPrice;
    /**
     * Both bounds are raw strings, declared ending first; nothing parses them or checks their
     * order.
     */
    @SerializedName("EndingTime")
    String endingTime;
    @SerializedName("StartingTime")
    String startingTime;
    @SerializedName("Description")
    String description;
    public String getID () {
        return id;
    }

    public String getProductTypes() {
        return productTypes;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public double getLength() {
        return length;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getWeight() {
        return weight;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public String getEndingTime() {
        return endingTime;
    }

    public String getStartingTime() {
        return startingTime;
    }

    public String getDescription () {
        return description;
    }
}
