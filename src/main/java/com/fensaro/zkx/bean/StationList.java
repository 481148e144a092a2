/*
 * Describes one stop on a train's route: sequence number, name, arrival and departure times,
 * station code and whether service is offered there. It is parsed by Gson or built by the
 * constructor.
 */
package com.fensaro.zkx.bean;

import com.google.gson.annotations.SerializedName;

/**
 *获取特定站点服务详细信息 bean
 */
public class StationList {
    public StationList(int stationSequence, String stationName, String arrivalTime, String departTime, boolean onService, String stationCode) {
        this.stationSequence = stationSequence;
        this.stationName = stationName;
        this.arrivalTime = arrivalTime;
        this.departTime = departTime;
        this.onService = onService;
        this.stationCode = stationCode;
    }
    /**
     * Not mapped to JSON and not set by the constructor, so it stays 0 until setPosition stores
     * whatever index the caller assigns.
     */
    private int position;
    /**
     * The fields from here on have package access, so code in this package can read or change them
     * without the getters.
     */
    @SerializedName("StationSequence")
    int stationSequence;
    @SerializedName("StationName")
    String stationName;
    @SerializedName("ArrivalTime")
    String arrivalTime;
    @SerializedName("DepartTime")
    String departTime;
    @SerializedName("OnService")
    boolean onService ;
    @SerializedName("StationCode")
    String stationCode;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getStationCode() {
        return stationCode;
    }

    public int getStationSequence() {
        return stationSequence;
    }

    public String getStationName() {
        return stationName;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartTime() {
        return departTime;
    }

    public boolean isOnService() {
        return onService;
    }

    /**
     * onService is the only mapped field with a setter, so it alone can change after parsing while
     * the others stay as received.
     */
    public void setOnService(boolean onService) {
        this.onService = onService;
    }
}
