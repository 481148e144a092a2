/*
 * Builds and queues the order requests: duplicate check, submission, list, detail, cancel,
 * payment, appraisal and two counters. Each method fixes a URL and picks a Volley request type.
 * JsonObjectRequest is used where the caller works with raw JSON, and GsonRequest where the reply
 * maps to a bean. The request is then added to the shared queue from
 * RequestManager.getRequestQueue(). Every method returns at once, and the outcome reaches the
 * caller only through the listener or error listener. DataManager is the caller shown.
 */
package com.fensaro.zkx.Data;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fensaro.model.GsonRequest;
import com.fensaro.model.RequestManager;
import com.fensaro.zkx.bean.DealResult;
import com.fensaro.zkx.bean.OrderDetailBean;
import com.fensaro.zkx.bean.OrderList;

import java.util.Map;

import org.json.JSONObject;

/**
 * 订单模块
 */
public class OrderManager {
    /**
     * Uses the simple class name as the tag for the URLs logged below.
     */
    private final String logTag = this.getClass().getSimpleName();

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static OrderManager instance;

    public static OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }


    /**
     * Hands the call unchanged to PostIsRepeatOrderTag, which does the work.
     */
    public <T> void PostIsRepeatOrder(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, JSONObject jsonObject) {
        PostIsRepeatOrderTag(listener, errorListener,jsonObject);
    }

    /**
     * Uri.Builder adds no parameters, so the URL string is the parsed address unchanged. The JSON
     * is sent as the POST body and the reply arrives as a JSONObject.
     */
    public void PostIsRepeatOrderTag(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, JSONObject jsonObject) {
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Order/CheckDuplicateOrderByPost").buildUpon();
        String Url = builder.build().toString();
        Log.i(logTag, "PostIsRepeatOrder: uri = " + Url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,Url,jsonObject,listener, errorListener);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Hands the call unchanged to PostSubmitOrderTag.
     */
    public <T> void PostSubmitOrder(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, JSONObject jsonObject) {
        PostSubmitOrderTag(listener, errorListener,jsonObject);
    }

    public void PostSubmitOrderTag(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, JSONObject jsonObject) {
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Order/neworder").buildUpon();
        String Url = builder.build().toString();
        Log.i(logTag, "PostSubmitOrder: uri = " + Url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,Url,jsonObject,listener, errorListener);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * mapParams is printed before the request is built. A null map therefore throws
     * NullPointerException here, before anything is queued.
     */
    public <T> void GetOrderList(Response.Listener<OrderList> listener, Response.ErrorListener errorListener, Map<String,String> mapParams){
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Order/OrderList").buildUpon();
        GsonRequest gsonRequest;
        String Url = builder.build().toString();
        System.out.println("请求参数: "+mapParams.toString());
        // GsonRequest receives the map along with POST, and the reply is parsed into OrderList.
        gsonRequest = new GsonRequest<OrderList>(Request.Method.POST,Url,OrderList.class,listener, mapParams, errorListener);
        RequestManager.getRequestQueue().add(gsonRequest);
    }

    public <T> void GetOrderDetail(Response.Listener<OrderDetailBean> listener, Response.ErrorListener errorListener,Map<String,String> mapParams){
        // The id is joined straight onto the path. If the map has no id entry, the text null is
        // appended, giving .../GetOrderDetails/null.
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Order/GetOrderDetails/" + mapParams.get("id")).buildUpon();
        GsonRequest gsonRequest;
        String Url = builder.build().toString();
        // No parameters are passed because the id already sits in the path.
        gsonRequest = new GsonRequest<OrderDetailBean>(Request.Method.GET,Url,OrderDetailBean.class,listener, null, errorListener);
        RequestManager.getRequestQueue().add(gsonRequest);
    }

    /**
     * Sends the map by POST to cancelorder and parses the reply into DealResult.
     */
    public void CancelOrder(Response.Listener<DealResult> listener, Response.ErrorListener errorListener,Map<String,String> mapParams){
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Order/cancelorder").buildUpon();
        GsonRequest gsonRequest;
        String Url = builder.build().toString();
        gsonRequest = new GsonRequest<DealResult>(Request.Method.POST,Url,DealResult.class,listener,mapParams,errorListener);
        RequestManager.getRequestQueue().add(gsonRequest);
    }



    /**
     * Has the same request shape as CancelOrder; only the endpoint differs.
     */
    public void PayOrder(Response.Listener<DealResult> listener, Response.ErrorListener errorListener,Map<String,String> mapParams){
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Order/recordpayment").buildUpon();
        GsonRequest gsonRequest;
        String Url = builder.build().toString();
        gsonRequest = new GsonRequest<DealResult>(Request.Method.POST,Url,DealResult.class,listener,mapParams,errorListener);
        RequestManager.getRequestQueue().add(gsonRequest);
    }



    /**
     * Posts the caller's appraisal JSON as the body. Unlike the other submissions, it logs
     * nothing.
     */
    public void AppraiseOrder(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,JSONObject jsonObject){
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Order/AppraiseOrder").buildUpon();
        String Url = builder.build().toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,Url,jsonObject,listener,errorListener);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }

    public void GetUndoneCount(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,String id){
        // The id is joined onto the query before parsing. For example, id 42 gives
        // ...GetInCompleteOrderCount?id=42.
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Order/GetInCompleteOrderCount?id=" + id).buildUpon();
        String Url = builder.build().toString();
        // A null body with Method.GET sends a plain GET. The caller reads the count out of the
        // JSONObject.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,Url,null,listener,errorListener);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }

    public void GetWaitCount(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,String id){
        // Builds the same URL shape as GetUndoneCount, but with a different endpoint.
        Uri.Builder builder = Uri.parse("http://203.0.113.1:8100/api/Order/GetWaitAppraisementOrderCount?id=" + id).buildUpon();
        String Url = builder.build().toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,Url,null,listener,errorListener);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }
}
