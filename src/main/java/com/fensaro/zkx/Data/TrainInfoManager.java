/*
 * Builds and queues the railway lookups: station introduction, station products, station list,
 * station structure and train list by date and number. Each public method forwards to a helper
 * that appends the caller's strings to a fixed URL and logs the result. The helper then adds the
 * request to the queue from RequestManager.getRequestQueue(), as a GsonRequest parsed into a bean
 * or as a JsonArrayRequest. Responses reach the caller only through the given listener or error
 * listener.
 */
package com.fensaro.zkx.Data;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.fensaro.model.GsonRequest;
import com.fensaro.model.RequestManager;
import com.fensaro.zkx.bean.RedCapService;
import com.fensaro.zkx.bean.StationIntroduction;

import org.json.JSONArray;

/**
 * 车次处理模块
 */
public class TrainInfoManager {
    /**
     * Uses the simple class name as the tag for the logged URLs.
     */
    private final String logTag = this.getClass().getSimpleName();

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static TrainInfoManager instance;

    public static TrainInfoManager getInstance() {
        if (instance == null) {
            instance = new TrainInfoManager();
        }
        return instance;
    }


    /**
     * This method and GetStationIntroduction below build the same URL and parse into the same
     * bean. DataManager calls the capitalised one.
     */
    public <T> void getStationIntroduction(Response.Listener<StationIntroduction> listener, Response.ErrorListener errorListener, String stationCode) {
        getStationIntroductionTag(listener, errorListener, stationCode);
    }
    /*
    描述：获取车站介绍
     参数：stationId 车站编码
     N:/api/Railway/GetStationIntroduction?id={0}
     说明:{0}车站id
     */
    public void getStationIntroductionTag(Response.Listener<StationIntroduction> listener, Response.ErrorListener errorListener, String stationCode) {
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Railway/GetStationIntroduction?id=").buildUpon();
        // Uri.Builder only round-trips the fixed prefix, and the station code is then
        // string-appended after id=. For example, code 12 gives ...GetStationIntroduction?id=12.
        String Url = builder.build().toString() + stationCode;
        Log.i(logTag, "GetStationIntroduction: uri = " + Url);
        GsonRequest<StationIntroduction> gsonRequest;
        gsonRequest = new GsonRequest<StationIntroduction>(Request.Method.GET,
                Url, StationIntroduction.class, listener, null, errorListener);
        // GET with null parameters, and the reply is parsed into StationIntroduction.
        RequestManager.getRequestQueue().add(gsonRequest);
    }

    /*
    描述：获取车站商品
     N:/api/Railway/GetStationProducts?stc={0}
     */
    public <T> void getStationProducts(Response.Listener<JSONArray> listener, Response.ErrorListener errorListener, String stationCode) {

        loadStationProducts(listener, errorListener, stationCode);
    }


    /**
     * JsonArrayRequest built from only a URL issues a GET and hands the listener the parsed array.
     */
    private void loadStationProducts(Response.Listener<JSONArray> listener, Response.ErrorListener errorListener, String stationCode) {
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Railway/GetStationProducts?stc=").buildUpon();
        // The code follows stc= directly. For example, code AB gives ...GetStationProducts?stc=AB.
        String Url = builder.build().toString() + stationCode;
        Log.i(logTag, "getStationproducts: uri = " + Url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Url, listener, errorListener);
        RequestManager.getRequestQueue().add(jsonArrayRequest);
    }

    /*
    描述：获取车站信息
     N：/api/railway//stations?bc={0}
     说明：{0}车站代码
     */
    public <T> void getStationList(Response.Listener<RedCapService> listener, Response.ErrorListener errorListener, String stationCode) {
        requestStationList(listener, errorListener, stationCode);
    }

    /**
     * The station code follows bc=, and the reply is parsed into RedCapService, the same bean the
     * train list uses.
     */
    private void requestStationList(Response.Listener<RedCapService> listener, Response.ErrorListener errorListener, String stationCode) {
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/railway//stations?bc=").buildUpon();
        String Url = builder.build().toString() + stationCode;
        Log.i(logTag, "getStationName: uri = " + Url);
        GsonRequest<RedCapService> gsonRequest;
        gsonRequest = new GsonRequest<RedCapService>(Request.Method.GET,
                Url, RedCapService.class, listener, null, errorListener);
        RequestManager.getRequestQueue().add(gsonRequest);

    }

    /*
    描述：渲染车次结构图
     参数：stc 火车站编码
     N:/api/Railway/GetStationStuct?stc={0}
     说明:{0}火车站编码
     */
    public <T> void getTrainStruct(Response.Listener<JSONArray> listener, Response.ErrorListener errorListener, String stationCode) {
        getTrainStructtag(listener, errorListener, stationCode);
    }

    /**
     * The reply stays a raw JSONArray, so the caller reads the structure itself.
     */
    public void getTrainStructtag(Response.Listener<JSONArray> listener, Response.ErrorListener errorListener, String stationCode) {
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Railway/GetStationStuct?stc=").buildUpon();
        String Url = builder.build().toString() + stationCode;
        Log.i(logTag, "getStationStruct: uri = " + Url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Url,listener,errorListener);
        RequestManager.getRequestQueue().add(jsonArrayRequest);


    }


    /*
    描述：查询车次信息
     N：/api/Railway/GetRedCapServices?dt={0}&stt={1}
     说明:{0}出行日期；{1}车次
     */
    public <T> void getTrainList(Response.Listener<RedCapService> listener, Response.ErrorListener errorListener, String date, String trainNum) {
        getTrainListtag(listener, errorListener, date, trainNum);
    }

    public void getTrainListtag(Response.Listener<RedCapService> listener, Response.ErrorListener errorListener, String date, String trainNum) {
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Railway/GetRedCapServices?dt=").buildUpon();
        // The two values become dt and stt in order. For example, date d and number n give
        // ...GetRedCapServices?dt=d&stt=n.
        String Url = builder.build().toString() + date + "&stt=" + trainNum;
        Log.i(logTag, "getTrainList: uri = " + Url);
        GsonRequest<RedCapService> gsonRequest;
        gsonRequest = new GsonRequest<RedCapService>(Request.Method.GET,
                Url, RedCapService.class, listener, null, errorListener);
        RequestManager.getRequestQueue().add(gsonRequest);


    }






    /*
    描述：获取车站介绍
     参数：stationId 车站编码
     N:/api/Railway/GetStationIntroduction?id={0}
     说明:{0}车站id
     */
        public <T> void GetStationIntroduction(Response.Listener<StationIntroduction> listener, Response.ErrorListener errorListener, String stationId){
            requestStationIntroduction(listener, errorListener, stationId);
        }

        /**
         * Builds the same request as getStationIntroductionTag. Only the log text and parameter
         * name differ.
         */
        private void requestStationIntroduction(Response.Listener<StationIntroduction> listener,Response.ErrorListener errorListener, String stationId){
            Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Railway/GetStationIntroduction?id=").buildUpon();
            String Url = builder.build().toString() + stationId;
            Log.i(logTag, "getStationIntrodution: uri = " + Url);
            GsonRequest<StationIntroduction> gsonRequest;
            gsonRequest = new GsonRequest<StationIntroduction>(Request.Method.GET,
                    Url, StationIntroduction.class, listener, null, errorListener);
            RequestManager.getRequestQueue().add(gsonRequest);
        }

}
