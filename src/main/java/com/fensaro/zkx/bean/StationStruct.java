/*
 * Wraps a station's site entries; with no annotation, Gson reads them from the JSON key
 * stationStrut.
 */
package com.fensaro.zkx.bean;

import java.util.ArrayList;

/**
 * 车站场地信息 bean
 */
public class StationStruct {
    private ArrayList<StationStructResult> stationStrut;

    public ArrayList<StationStructResult> getStationStrut() {
        return stationStrut;
    }
}
