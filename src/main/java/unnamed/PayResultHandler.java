/*
 * Acts on a payment result string posted as message 1 in msg.obj. A success status rebuilds the
 * shared request parameters of OrderDetailActivity and reports the payment through
 * DataManager.PayOrder, whose reply goes to the activity's pay-result and error listeners. Any
 * other status only shows a toast.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.bean.Result;
import com.fensaro.zkx.order.OrderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付结果处理
 */
public class PayResultHandler extends Handler {

	final OrderDetailActivity activity;
	
	public PayResultHandler(OrderDetailActivity activity) {
		// The no-argument Handler constructor binds to the current thread's Looper, so this must
		// be created on a thread that has one; the toasts then run on that thread.
		super();
		this.activity = activity;
	}
	
	@Override
	@SuppressLint("SimpleDateFormat")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// msg.obj must be a String, and any other type throws ClassCastException here.
			Result resultBean = new Result((String) msg.obj);
			String resultStatus = resultBean.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity,
						"支付成功", Toast.LENGTH_SHORT).show();
				// The params map is shared with the activity and is cleared first, so no keys from
				// an earlier request are sent along.
				OrderDetailActivity.getParams(activity).clear();
				OrderDetailActivity.getParams(activity).put("OrderCode",
						OrderDetailActivity.getOrderBean(activity).getOrderCode());
				OrderDetailActivity.getParams(activity).put("PaymentNumber",
						OrderDetailActivity.getCurrentTradeNo(activity));
				OrderDetailActivity.getParams(activity).put("TranMoney",
						String.valueOf(OrderDetailActivity.getOrderDetail(activity).getDealPrice()));
				// TranDate is the device's current date, formatted as a four-digit year, month and
				// day joined by hyphens.
				String time = new SimpleDateFormat("yyyy-MM-dd")
						.format(new Date());
				OrderDetailActivity.getParams(activity).put("TranDate", time);
				OrderDetailActivity.getParams(activity).put("TranType", "1");
				OrderDetailActivity.getParams(activity).put("TranStatus", "1");
				DataManager.PayOrder(OrderDetailActivity.getPayResultListener(activity),
						OrderDetailActivity.getErrorListener(activity), OrderDetailActivity.getParams(activity));
			} else {
				// 8000 gets the pending-confirmation toast. Every other status, including null, is
				// treated as a failure.
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity,
							"支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(activity,
							"支付失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		default:
			break;
		}
	}
}
