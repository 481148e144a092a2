/*
 * Builds and queues account requests: login, registration, password recovery, password change,
 * account update and verification code. The five account methods share one shape. The caller's map
 * becomes a JSONObject that is posted as the body, and the reply is delivered raw as a JSONObject.
 * Each of these logs its URL after queuing. getCaptcha instead sends a GET whose query carries the
 * phone number and a code type, and it parses the reply into MyPageResultBean.
 */
package com.fensaro.zkx.Data;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fensaro.model.GsonRequest;
import com.fensaro.model.RequestManager;
import com.fensaro.zkx.bean.MyPageResultBean;

import java.util.Map;

import org.json.JSONObject;

public class UserManager {
    /**
     * The string forms of these values are sent as the type query parameter. Only the register
     * value is applied here, as the default.
     */
    public static final int GET_CAPTCHA_TYPE_REGISTER = 1;//注册
    public static final int GET_CAPTCHA_TYPE_FORGET_PASSWORD = 2;//忘记密码

    private static UserManager instance = null;//用户模块实例
    private final String logTag = this.getClass().getSimpleName();//Log标签


    /**
     * Creates the shared instance on first use and returns it afterwards.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * @param mapParams     请求参数
     */
    public void customerLogin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> mapParams) {
        Uri.Builder builder = Uri.parse("https://203.0.113.1:8100/api/TravellerAccount/Login").buildUpon();
        JsonObjectRequest jsonObjectRequest;
        String Url = builder.build().toString();
        // Each map entry becomes one string field under the same key in the request body.
        JSONObject jsonObject = new JSONObject(mapParams);
        jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                Url,
                jsonObject,
                listener,
                errorListener);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
        // Logging happens after add, so the request is already queued when the URL is printed.
        Log.i(logTag, "customerLogin  uri: " + Url);
    }

    /**
     * 用户注册接口
     *
     * @param listener      Json形式返回结果
     * @param errorListener Volley失败调用的方法
     */
    public void customerRegister(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> mapParams) {
        // Uses the same request shape as customerLogin, but posts to the register endpoint.
        Uri.Builder builder = Uri.parse("https://203.0.113.1:8100/api/TravellerAccount/Register").buildUpon();
        JsonObjectRequest jsonObjectRequest;
        String Url = builder.build().toString();
        JSONObject jsonObject = new JSONObject(mapParams);
        jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                Url,
                jsonObject,
                listener,
                errorListener);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
        Log.i(logTag, "customerRegister  uri: " + Url);
    }

    /**
     * 忘记密码接口
     */
    public void forgetPassword(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> mapParams) {
        // Posts the map as JSON to the password recovery endpoint and returns the reply raw.
        Uri.Builder builder = Uri.parse("https://203.0.113.1:8100/api/TravellerAccount/RetakePassword").buildUpon();
        String Url = builder.build().toString();
        JSONObject jsonObject = new JSONObject(mapParams);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                Url,
                jsonObject,
                listener,
                errorListener);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
        Log.i(logTag, "forgetPassword  uri: " + Url);
    }

    /**
     * Uses the same shape again; the map carries whatever fields the change endpoint expects.
     */
    public void modifyPassword(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> mapParams){
        Uri.Builder builder = Uri.parse("https://203.0.113.1:8100/api/TravellerAccount/ChangePassword").buildUpon();
        String Url = builder.build().toString();
        JSONObject jsonObject = new JSONObject(mapParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                Url,
                jsonObject,
                listener,
                errorListener);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
        Log.i(logTag, "modifyPassword  uri: " + Url);
    }

    public void modifyCustomerInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> mapParams){
        // Posts the account changes in the map as a JSON body and logs the URL afterwards.
        Uri.Builder builder = Uri.parse("https://203.0.113.1:8100/api/TravellerAccount/ChangeAccount").buildUpon();
        String Url = builder.build().toString();
        JSONObject jsonObject = new JSONObject(mapParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                Url,
                jsonObject,
                listener,
                errorListener);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
        Log.i(logTag, "modifyCustomerInfo  uri: " + Url);
    }


    //获取验证码
    public void getCaptcha(Response.Listener<MyPageResultBean> listener, Response.ErrorListener errorListener,
                           Map<String, String> mapParams) {

        /*获取请求的手机号*/
        String phoneNumber = mapParams.get("mobileno");//手机号
        // A missing type key yields null here, which the check below handles.
        String type = mapParams.get("type");//手机验证码类型

        //type为空时默认为1（注册）
        if (type == null || type.equals("")) {
            // Concatenation with an empty string turns the int 1 into the string "1" required by
            // the query.
            type = GET_CAPTCHA_TYPE_REGISTER + "";
        }

        Uri.Builder builder = Uri.parse("https://203.0.113.1:8100/api/TravellerAccount/RequstVerifiy").buildUpon();
        // Unlike the railway and order URLs, these values go through appendQueryParameter, which
        // percent-encodes them. For example, type 2 and number n give ?mobileno=n&type=2.
        builder.appendQueryParameter("mobileno", phoneNumber).appendQueryParameter("type", type);
        String Url = builder.build().toString();
        // GET with null parameters, because everything travels in the query, and the reply is
        // parsed into MyPageResultBean.
        GsonRequest<MyPageResultBean> bean = new GsonRequest<MyPageResultBean>(Request.Method.GET, Url, MyPageResultBean.class, listener, null, errorListener);
        RequestManager.getRequestQueue().add(bean);
        Log.i(logTag, "getCaptcha  uri: " + Url);

    }

}
