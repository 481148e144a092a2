/*
 * Order detail screen. It reads an OrderBean from the Intent, requests the full detail through
 * DataManager, and lets the user cancel, pay or rate the order. Network results land in listener
 * objects from the unnamed package, which reach this activity's private state through the public
 * static accessors. The activity holds those listeners, the shared parameter map and the last
 * trade number, so the callbacks and its own methods work from the same state.
 */
package com.fensaro.zkx.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.R;
import com.fensaro.zkx.bean.OrderBean;
import com.fensaro.zkx.bean.OrderDetailBean;
import com.fensaro.zkx.bean.StationIntroduction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlipayPayRunnable;
import unnamed.AppraiseResponseListener;
import unnamed.CancelOrderClickListener;
import unnamed.CancelOrderResponseListener;
import unnamed.OrderStationInfoErrorListener;
import unnamed.OrderDetailResponseListener;
import unnamed.OrderErrorListener;
import unnamed.PayOrderResponseListener;
import unnamed.PayResultHandler;
import unnamed.OrderStationInfoListener;

/**
 * 订单详情：显示订单和车站信息，支付、取消、评价。订单来自 extra "order"
 */
public class OrderDetailActivity extends Activity implements View.OnClickListener {
	/**
	 * Must be present as the extra "order"; onCreate reads its status and code at once.
	 */
	private OrderBean orderBean;
	/**
	 * Null until setOrderDetail stores a response; pay reads its price.
	 */
	private OrderDetailBean orderDetail;
	// 各请求共用，每次使用前先 clear
	private Map<String, String> params = new HashMap<String, String>();
	private OrderDetailResponseListener orderDetailListener;
	private OrderErrorListener errorListener;
	private CancelOrderResponseListener cancelResultListener;
	private PayOrderResponseListener payResultListener;
	private PayResultHandler handler;
	/**
	 * Replaced on each pay call and readable through getCurrentTradeNo.
	 */
	private String currentTradeNo;
	private RatingBar ratingBar;
	private EditText evaluationEdit;
	private TextView appraiseSubmitView;

	/**
	 * These static accessors take the activity as a parameter, so classes outside it can read and
	 * set its private fields.
	 */
	public static Map<String, String> getParams(OrderDetailActivity a) {
		return a.params;
	}

	public static OrderBean getOrderBean(OrderDetailActivity a) {
		return a.orderBean;
	}

	public static OrderDetailBean getOrderDetail(OrderDetailActivity a) {
		return a.orderDetail;
	}

	public static void setOrderDetail(OrderDetailActivity a, OrderDetailBean orderDetail) {
		a.orderDetail = orderDetail;
	}

	public static OrderDetailResponseListener getOrderDetailListener(OrderDetailActivity a) {
		return a.orderDetailListener;
	}

	public static OrderErrorListener getErrorListener(OrderDetailActivity a) {
		return a.errorListener;
	}

	public static CancelOrderResponseListener getCancelResultListener(OrderDetailActivity a) {
		return a.cancelResultListener;
	}

	public static PayOrderResponseListener getPayResultListener(OrderDetailActivity a) {
		return a.payResultListener;
	}

	public static PayResultHandler getHandler(OrderDetailActivity a) {
		return a.handler;
	}

	public static String getCurrentTradeNo(OrderDetailActivity a) {
		return a.currentTradeNo;
	}

	/**
	 * Linear scan of codes; it returns true on the first match and false for an empty array.
	 */
	public static boolean isStatusIn(OrderDetailActivity a, int status, int[] codes) {
		for (int code : codes) {
			if (code == status) {
				return true;
			}
		}
		return false;
	}

	public static RatingBar getRatingBar(OrderDetailActivity a) {
		return a.ratingBar;
	}

	public static void setRatingBar(OrderDetailActivity a, RatingBar ratingBar) {
		a.ratingBar = ratingBar;
	}

	public static void setEvaluationEdit(OrderDetailActivity a, EditText edit) {
		a.evaluationEdit = edit;
	}

	public static TextView getAppraiseSubmitView(OrderDetailActivity a) {
		return a.appraiseSubmitView;
	}

	public static void setAppraiseSubmitView(OrderDetailActivity a, TextView view) {
		a.appraiseSubmitView = view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_detail);
		orderBean = (OrderBean) getIntent().getSerializableExtra("order");
		// The listeners and the pay handler are built before any request, because the detail
		// request below already hands two of them to DataManager.
		orderDetailListener = new OrderDetailResponseListener(this);
		errorListener = new OrderErrorListener(this);
		cancelResultListener = new CancelOrderResponseListener(this);
		payResultListener = new PayOrderResponseListener(this);
		handler = new PayResultHandler(this);

		findViewById(R.id.order_detail_back).setOnClickListener(this);
		// 进行中且未取消的订单可以取消
		if (isStatusIn(this, orderBean.getOrderStatus(), new int[] { 1, 3, 4 })) {
			View cancel = findViewById(R.id.order_cancel);
			cancel.setVisibility(View.VISIBLE);
			cancel.setOnClickListener(this);
		}

		// The map is still new at this point, so id is the only key set before the first request.
		params.put("id", orderBean.getOrderCode());
		DataManager.getOrderDetail(orderDetailListener, errorListener, params);
	}

	/**
	 * Factory for the station-info success callback, bound to this activity.
	 */
	public Listener<StationIntroduction> createGetStationIntroductionSuccessListener() {
		return new OrderStationInfoListener(this);
	}

	public ErrorListener createGetStationIntroductionErrorListener() {
		return new OrderStationInfoErrorListener(this);
	}

	@Override
	public void onClick(View v) {
		// onCreate registers only the back and cancel buttons, so the pay-type, pay and appraisal
		// cases need their views to be given this listener before they can fire.
		switch (v.getId()) {
		case R.id.order_detail_back:
			finish();
			break;
		case R.id.order_cancel:
			// Cancelling needs a confirmation; only the positive button runs
			// CancelOrderClickListener, and the negative button just dismisses the dialog.
			new AlertDialog.Builder(this).setTitle("取消订单").setMessage("确定要取消该订单吗？")
					.setPositiveButton("确定", new CancelOrderClickListener(this))
					.setNegativeButton("返回", null).show();
			break;
		case R.id.order_pay_type:
			Toast.makeText(this, "目前仅支持支付宝支付", Toast.LENGTH_SHORT).show();
			break;
		case R.id.order_payatonce:
			pay();
			break;
		case R.id.order_appraisement_submit:
			appraise();
			break;
		default:
			break;
		}
	}

	/**
	 * 生成新的交易号，订单信息交给支付宝，结果由 PayResultHandler 处理
	 */
	@SuppressLint("SimpleDateFormat")
	private void pay() {
		// A trade number is 14 digits of local time plus a random number from 1000 to 9999, so it
		// is always 18 characters; every pay tap makes a new one.
		currentTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
				+ (new Random().nextInt(9000) + 1000);
		// Fields are written as key="value" pairs joined by &. total_fee takes the double's own
		// text, such as 25.0, and needs orderDetail to be loaded already.
		String orderInfo = "out_trade_no=\"" + currentTradeNo + "\""
				+ "&subject=\"易客行行李服务\""
				+ "&body=\"订单" + orderBean.getOrderCode() + "\""
				+ "&total_fee=\"" + orderDetail.getDealPrice() + "\"";
		// Runs off the main thread in AlipayPayRunnable, which is given this activity and
		// orderInfo.
		new Thread(new AlipayPayRunnable(this, orderInfo)).start();
	}

	private void appraise() {
		JSONObject json = new JSONObject();
		try {
			json.put("OrderCode", orderBean.getOrderCode());
			// The float rating is truncated, so 3.5 stars is sent as Level 3.
			json.put("Level", (int) ratingBar.getRating());
			json.put("Evaluation", evaluationEdit.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The shared errorListener handles failure for this call, as it does for the other
		// requests.
		DataManager.AppraiseOrder(new AppraiseResponseListener(this), errorListener, json);
	}
}
