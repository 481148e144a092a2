/*
 * Runs an Alipay payment for an order string and passes the raw result string back to the order
 * detail activity's handler as a message with what set to 1, so the activity reads the outcome
 * there rather than on this thread.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fensaro.zkx.order.OrderDetailActivity;

public class AlipayPayRunnable implements Runnable {
final OrderDetailActivity activity;
	private final String orderInfo;
	
	public AlipayPayRunnable(OrderDetailActivity activity, String orderInfo) {
this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		OrderDetailActivity.getHandler(activity).sendMessage(msg);
	}
}
