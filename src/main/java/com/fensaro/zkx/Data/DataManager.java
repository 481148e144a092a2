/*
 * Gives callers one static entry point for the app's network calls. Each method hands its
 * listener, error listener and parameters unchanged to the TrainInfoManager, OrderManager or
 * UserManager singleton, which builds the request and queues it. No method returns a result. The
 * response or failure arrives later through the Volley listener or error listener the caller
 * passed. Every forwarding method is static, so callers need no instance, while init keeps one
 * shared instance and the most recent Context.
 */
package com.fensaro.zkx.Data;

import android.content.Context;

import com.android.volley.Response;
import com.fensaro.zkx.bean.DealResult;
import com.fensaro.zkx.bean.MyPageResultBean;
import com.fensaro.zkx.bean.OrderDetailBean;
import com.fensaro.zkx.bean.OrderList;
import com.fensaro.zkx.bean.RedCapService;
import com.fensaro.zkx.bean.StationIntroduction;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataManager {
    /**
     * Created on the first init call and returned by every later call.
     */
    private static DataManager instance;

    /**
     * Overwritten on every init call, so it holds the context from the most recent call, not the
     * first.
     */
    private static Context context;
    static Gson gson = new Gson();

    /**
     * Creates the instance only when none exists, but stores ctx every time. For example, init(a)
     * followed by init(b) returns the same object, and context is left as b.
     */
    public static DataManager init(Context ctx) {
        if (instance == null) {
            instance = new DataManager();
        }
        context = ctx;
        return instance;
    }


    /**
     * Queues a lookup by travel date and train number. The reply is parsed into RedCapService
     * before the listener is called.
     */
    public static void getTrainList(Response.Listener<RedCapService> listener,
                                        Response.ErrorListener errorListener,
                                        String date,
                                        String trainNum) {

        TrainInfoManager.getInstance().getTrainList(listener, errorListener,date, trainNum);

    }

    /**
     * Delivers the station's products as a raw JSONArray, which the caller must read itself.
     */
    public static void getStationProducts(Response.Listener<JSONArray> listener, Response.ErrorListener errorListener,String stationCode) {

        TrainInfoManager.getInstance().getStationProducts(listener, errorListener,stationCode);
    }

    /**
     * Posts the caller's order JSON to the duplicate-order check as the request body.
     */
    public static void postIsRepeatOrder(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,JSONObject jsonObject) {
        OrderManager.getInstance().PostIsRepeatOrder(listener, errorListener,jsonObject);
    }

    /**
     * Posts the order JSON for submission. Nothing here sequences this call after
     * postIsRepeatOrder. A caller that wants the duplicate check first must wait for that listener
     * before calling this.
     */
    public static void postSubmitOrder(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,JSONObject jsonObject) {
        OrderManager.getInstance().PostSubmitOrder(listener, errorListener,jsonObject);
    }

    /**
     * Forwards to getTrainStruct, which asks for the station structure by station code and returns
     * it as a JSONArray.
     */
    public static void getStationStruct(Response.Listener<JSONArray> listener, Response.ErrorListener errorListener,String stationCode) {
        TrainInfoManager.getInstance().getTrainStruct(listener, errorListener,stationCode);
    }

    /**
     * Goes through the capitalised GetStationIntroduction. It builds the same request as
     * getStationIntroduction.
     */
    public static void getStationIntroduction(Response.Listener<StationIntroduction> listener, Response.ErrorListener errorListener,String stationID) {

        TrainInfoManager.getInstance().GetStationIntroduction(listener, errorListener, stationID);
    }

    public static void getAllData() {
    }


    /**
     * Each map entry becomes one field of the JSON body posted to the login endpoint, and the
     * reply comes back as a raw JSONObject.
     */
    public static void customerLogin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,Map<String, String> mapParams) {
        UserManager.getInstance().customerLogin(listener, errorListener,mapParams);
    }

    public static void customerRegister(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,Map<String, String> mapParams) {
        UserManager.getInstance().customerRegister(listener, errorListener,mapParams);
    }

    public static void forgetPassword(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,Map<String, String> mapParams) {
        UserManager.getInstance().forgetPassword(listener, errorListener,mapParams);
    }

    public static void modifyPassword(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,Map<String, String> mapParams) {
        UserManager.getInstance().modifyPassword(listener, errorListener,mapParams);
    }

    public static void modifyCustomerInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,Map<String, String> mapParams) {
        UserManager.getInstance().modifyCustomerInfo(listener, errorListener,mapParams);
    }

    /**
     * The map must hold mobileno. If type is missing or empty, the code is requested for
     * registration.
     */
    public static void getCaptcha(Response.Listener<MyPageResultBean> listener, Response.ErrorListener errorListener,Map<String, String> mapParams) {
        UserManager.getInstance().getCaptcha(listener, errorListener,  mapParams);
    }

    /**
     * The map is handed to GsonRequest together with POST, and the reply is parsed into OrderList.
     */
    public static void getOrderList(Response.Listener<OrderList> listener, Response.ErrorListener errorListener,Map<String, String> mapParams){
        OrderManager.getInstance().GetOrderList(listener, errorListener,mapParams);
    }

    /**
     * Only the id entry of the map is read. It becomes the last path segment of the detail URL.
     */
    public static void getOrderDetail(Response.Listener<OrderDetailBean> listener,Response.ErrorListener errorListener,Map<String,String> mapParams){
        OrderManager.getInstance().GetOrderDetail(listener, errorListener, mapParams);
    }

    /**
     * The reply is parsed into DealResult, the same bean PayOrder returns.
     */
    public static void cancelOrder(Response.Listener<DealResult> listener,Response.ErrorListener errorListener,Map<String,String> mappParams){
        OrderManager.getInstance().CancelOrder(listener, errorListener, mappParams);
    }

    public static void PayOrder(Response.Listener<DealResult> listener,Response.ErrorListener errorListener,Map<String,String> mappParams){
        OrderManager.getInstance().PayOrder(listener, errorListener, mappParams);
    }

    public static void AppraiseOrder(Response.Listener<JSONObject> listener,Response.ErrorListener errorListener,JSONObject jsonObject){
        OrderManager.getInstance().AppraiseOrder(listener,errorListener,jsonObject);
    }

    /**
     * The id goes into the query string. The count comes back inside a raw JSONObject.
     */
    public static void GetUndoneCount(Response.Listener<JSONObject> listener,Response.ErrorListener errorListener,String id){
        OrderManager.getInstance().GetUndoneCount(listener,errorListener,id);
    }

    /**
     * Works like GetUndoneCount, but counts orders awaiting appraisal.
     */
    public static void GetWaitCount(Response.Listener<JSONObject> listener,Response.ErrorListener errorListener,String id){
        OrderManager.getInstance().GetWaitCount(listener,errorListener,id);
    }

}
