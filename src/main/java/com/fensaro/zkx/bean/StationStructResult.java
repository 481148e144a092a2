/*
 * Describes one site within a station, filled by Gson from capitalised JSON keys: its position
 * code and name, a type number, coordinates and a remark.
 */
package com.fensaro.zkx.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 场地信息 bean
 */
public class StationStructResult {
    @SerializedName("ID")
    String id;
    @SerializedName("StationID")
    String stationId;
    @SerializedName("StationName")
    String stationName;
    @SerializedName("PositionCode")
    String positionCode;
    @SerializedName("PositionName")
    String positionName;
    @SerializedName("ToInTime")
    String toInTime;
    /**
     * Stays 0 when the JSON has no StructType; this class does not define what each number means.
     */
    @SerializedName("StructType")
    int structType;
    /**
     * Coordinates arrive as strings, so callers must parse them before doing any arithmetic and
     * must handle null when a key is missing.
     */
    @SerializedName("Longitude")
    String longitude;
    @SerializedName("Latitude")
    String latitude;
    @SerializedName("Remark")
    String remark;
    public String getID() {
        return id;
    }
    public String getStationID() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getToInTime() {
        return toInTime;
    }

    public int getStructType() {
        return structType;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getRemark() {
        return remark;
    }

}
