/*
 * Carries the introduction shown for one station, built either by the constructor or by Gson from
 * a JSON object whose keys are the capitalised names in the annotations. It has no setters, so its
 * contents can only change through the luggage list it shares with whoever supplied it.
 */
package com.fensaro.zkx.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StationIntroduction {
    @SerializedName("StationName")
    private String stationName;
    @SerializedName("Star")
    private String star;
    @SerializedName("Address")
    private String address;
    @SerializedName("WorkTime")
    private String workTime;
    @SerializedName("Contact")
    private String contact;
    @SerializedName("ServiceSpots")
    private String serviceSpots;
    @SerializedName("LuggageSpecs")
    private ArrayList<LuggageSpecs> luggageSpecs;

    /**
     * Stores the list reference it is given rather than a copy, so later changes to the caller's
     * list show up here.
     */
    public StationIntroduction(String stationName, String star, String address, String workTime, String contact, String serviceSpots, ArrayList<LuggageSpecs> luggageSpecs) {
        this.stationName = stationName;
        this.star = star;
        this.address = address;
        this.workTime = workTime;
        this.contact = contact;
        this.serviceSpots = serviceSpots;
        this.luggageSpecs = luggageSpecs;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStar() {
        return star;
    }

    public String getAddress() {
        return address;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getContact() {
        return contact;
    }

    public String getServiceSpots() {
        return serviceSpots;
    }

    /**
     * Returns the stored list itself, so callers' changes alter this object; it is null when Gson
     * found no LuggageSpecs key.
     */
    public ArrayList<LuggageSpecs> getLuggageSpecs() {
        return luggageSpecs;
    }
}
