/*
 * One train trip with its list of stops, read by Gson; getSize reports how many stops the list
 * holds.
 */
package com.fensaro.zkx.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 车次及其经停站点的小红帽服务 bean
 */
public class RedCapService {
	@SerializedName("StationTrip")
	private String stationTrip;
	@SerializedName("StationList")
	private List<StationList> stationList;

	public String getStationTrip() {
		return stationTrip;
	}

	public List<StationList> getStationList() {
		return stationList;
	}

	public int getSize() {
		return stationList.size();
	}
}
