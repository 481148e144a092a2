/*
 * Holds one station's registry data as a mutable bean filled one setter at a time: bureau and
 * station codes, name, service phones, working hours, location and three plan-image references.
 * There is no constructor and no Gson key mapping, so every field starts at its default (null
 * strings, 0, false) and keeps it until a setter runs. Setters store values as given, with no
 * check of format, range or consistency between fields.
 */
package com.fensaro.zkx.bean;

public class Station{
    private String bureauCode;
    private String stationCode;
    private String stationName;
    /**
     * Plain int, so an unset code reads as 0 and cannot be told apart from a code that really is
     * 0.
     */
    private int stationNumCode;
    private String stationBriefCode;
    private String stationTelegraphCode;
    /**
     * Two independent phone slots: nothing requires the first to be filled before the second, and
     * either may stay null.
     */
    private String serveTel1;
    private String serveTel2;
    /**
     * Start and end times are kept as free text; nothing here parses them or checks that the start
     * comes before the end.
     */
    private String startWorkTime;
    private String endWorkTime;
    /**
     * Defaults to false, so a station reads as not serving until setIsServe(true) is called. The
     * accessors are named setIsServe and getIsServe, so reflection-based bean tools see a property
     * called isServe rather than serve.
     */
    private boolean isServe;
    private String province;
    private String city;
    private String address;
    private String zipCode;
    /**
     * Three fixed image slots instead of a collection, so a fourth image has no place and unused
     * slots stay null.
     */
    private String planImg1;
    private String planImg2;
    private String planImg3;

    public void setBureauCode(String bureauCode){
        this.bureauCode=bureauCode;
    }

    public String getBureauCode(){
        return this.bureauCode;
    }

    public void setStationCode(String stationCode){
        this.stationCode=stationCode;
    }

    public String getStationCode(){
        return this.stationCode;
    }

    public void setStationName(String stationName){
        this.stationName=stationName;
    }

    public String getStationName(){
        return this.stationName;
    }

    public void setStationNumCode(int stationNumCode){
        this.stationNumCode=stationNumCode;
    }

    public int getStationNumCode(){
        return this.stationNumCode;
    }

    public void setStationBriefCode(String stationBriefCode){
        this.stationBriefCode=stationBriefCode;
    }

    public String getStationBriefCode(){
        return this.stationBriefCode;
    }

    public void setStationTelegraphCode(String stationTelegraphCode){
        this.stationTelegraphCode=stationTelegraphCode;
    }

    public String getStationTelegraphCode(){
        return this.stationTelegraphCode;
    }

    public void setServeTel1(String serveTel1){
        this.serveTel1=serveTel1;
    }

    public String getServeTel1(){
        return this.serveTel1;
    }

    public void setServeTel2(String serveTel2){
        this.serveTel2=serveTel2;
    }

    public String getServeTel2(){
        return this.serveTel2;
    }

    public void setStartWorkTime(String startWorkTime){
        this.startWorkTime=startWorkTime;
    }

    public String getStartWorkTime(){
        return this.startWorkTime;
    }

    public void setEndWorkTime(String endWorkTime){
        this.endWorkTime=endWorkTime;
    }

    public String getEndWorkTime(){
        return this.endWorkTime;
    }

    public void setIsServe(boolean isServe){
        this.isServe=isServe;
    }

    public boolean getIsServe(){
        return this.isServe;
    }

    public void setProvince(String province){
        this.province=province;
    }

    public String getProvince(){
        return this.province;
    }

    public void setCity(String city){
        this.city=city;
    }

    public String getCity(){
        return this.city;
    }

    public void setAddress(String address){
        this.address=address;
    }

    public String getAddress(){
        return this.address;
    }

    public void setZipCode(String zipCode){
        this.zipCode=zipCode;
    }

    public String getZipCode(){
        return this.zipCode;
    }

    public void setPlanImg1(String planImg1){
        this.planImg1=planImg1;
    }

    public String getPlanImg1(){
        return this.planImg1;
    }

    public void setPlanImg2(String planImg2){
        this.planImg2=planImg2;
    }

    public String getPlanImg2(){
        return this.planImg2;
    }

    public void setPlanImg3(String planImg3){
        this.planImg3=planImg3;
    }

    public String getPlanImg3(){
        return this.planImg3;
    }
}
