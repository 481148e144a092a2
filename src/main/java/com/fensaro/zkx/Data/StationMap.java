/*
 * Keeps one process-wide map from station name to station id and looks up ids by name.
 */
package com.fensaro.zkx.Data;

import java.util.HashMap;
import java.util.Map;

public class StationMap {

    private volatile static Map<String, String> stationMap = null;


    /**
     * The volatile field and the second null check inside the lock ensure that racing first
     * callers share one map.
     */
    public static Map<String, String> getMapInstance() {
        if (stationMap == null) {
            synchronized (StationMap.class) {
                if (stationMap == null) {
                    stationMap = new HashMap<>();
                }
            }
        }
        return stationMap;
    }

    public static String getStationIdByName(String strName) {
        return getMapInstance().get(strName);

    }
}
