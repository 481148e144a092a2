/*
 * Collects every server endpoint the app uses as string constants built from HOST. Each URL ending
 * in = expects the caller to append a value such as a station code, date or id, and nothing here
 * encodes that value. The account endpoints (login, register, captcha, profile and password
 * changes) use https, while the others use http; changing HOST moves both groups together. The
 * class holds only static fields, which Java serialization skips, so implementing Serializable
 * adds no data to instances.
 */
package com.fensaro.zkx.bean;

import java.io.Serializable;

/**
 * 所有 url 都放在这里
 */
public class URLs implements Serializable {
	/**
	 * The URLs below do not use these two constants and write the scheme literally, so editing
	 * HTTP or HTTPS changes none of them.
	 */
	public static final String HTTP = "http://";
	public static final String HTTPS = "https://";
	// 域名
	public final static String HOST = "203.0.113.10:8100";
	// 获取车次上所以站信息，火车站上场地信息
	public final static String TRAIN_STRUCT = "http://" + HOST + "/api/Railway/GetStationStuct?stc=";
	// 登录 URL
	public final static String URL_CUSTOMER_LOGIN = "https://" + HOST + "/api/TravellerAccount/Login";
	// 注册 URL
	public final static String URL_CUSTOMER_REGISTER = "https://" + HOST + "/api/TravellerAccount/Register";
	// 获取验证码 URL
	public final static String URL_GET_CAPTCHA = "https://" + HOST + "/api/TravellerAccount/RequstVerifiy";
	// 修改用户个人信息 URL
	public final static String URL_MODIFY_CUSTOMER_INFO = "https://" + HOST + "/api/TravellerAccount/ChangeAccount";
	// 修改密码 URL
	public final static String URL_MODIFY_PASSWORD = "https://" + HOST + "/api/TravellerAccount/ChangePassword";
	// 忘记密码 URL
	public final static String URL_FORGET_PASSWORD = "https://" + HOST + "/api/TravellerAccount/RetakePassword";
	// 检测版本 URL
	public final static String URL_CHECK_VERSION = "http://" + HOST + "/api/Op/CheckAppVersion";
	// 列车信息
	public final static String TRAIN_INFO = "http://" + HOST + "/api/Railway/GetRedCapServices?dt=";
	// 站点信息
	public final static String STATION_TRAIN_INFO = "http://" + HOST + "/api/railway//stations?bc=";
	// 特定站点服务信息
	public final static String STATION_INTRODUCTION = "http://" + HOST + "/api/Railway/GetStationIntroduction?id=";
	// 特定站点服务产品信息
	public final static String STATION_PRODUCTS = "http://" + HOST + "/api/Railway/GetStationProducts?stc=";
	// 提交订单 URL
	public final static String USER_SUBMIT_ORDER = "http://" + HOST + "/api/Order/neworder";
	// 获取订单列表 URL
    public static final String GET_ORDER_LIST = "http://"+ HOST + "/api/Order/OrderList";
    //获取订单详情 URL
    public static final String GET_ORDER_DETAIL = "http://"+ HOST + "/api/Order/GetOrderDetails";
    // 取消订单 URL
    public static final String CANCEL_ORDER = "http://"+ HOST + "/api/Order/cancelorder";
    // 检测订单是否重复 URL
    public static final String USER_IS_REPEAT_ORDER = "http://"+ HOST + "/api/Order/CheckDuplicateOrderByPost";
	// 获取未完成订单数量 URL
	public static final String GET_UNDONE_COUNT = "http://" + HOST + "/api/Order/GetInCompleteOrderCount?id=";
	// 获取待评价订单数量 URL
	public static final String GET_WAIT_COUNT = "http://" + HOST + "/api/Order/GetWaitAppraisementOrderCount?id=";
	// 记录订单支付 URL
	public static final String PAY_ORDER = "http://" + HOST + "/api/Order/recordpayment";
	// 评价订单 URL
	public static final String APPRAISE_ORDER = "http://" + HOST + "/api/Order/AppraiseOrder";
}
