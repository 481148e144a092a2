/*
 * Handles the server's DealResult after an order payment is reported. On a "true" result it toasts
 * success, disables and relabels the pay button, and appends a paid note to the total shown on
 * OrderDetailActivity. Otherwise it toasts the server message.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.zkx.R;
import com.fensaro.zkx.bean.DealResult;
import com.fensaro.zkx.order.OrderDetailActivity;

/**
 * 成功支付订单，服务器返回的数据处理
 */
public class PayOrderResponseListener implements com.android.volley.Response.Listener{

	final OrderDetailActivity activity;
	
	public PayOrderResponseListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response) {
		DealResult result = (DealResult) response;
		handleResult(result);
	}

	public void handleResult(DealResult result) {
		if (result.getResult().equals("true")) {
			Toast.makeText(activity,
					"成功支付订单", Toast.LENGTH_SHORT).show();
			// 更新按钮状态
			TextView payBtn = (TextView) activity
					.findViewById(R.id.order_payatonce);
			payBtn.setEnabled(false);
			payBtn.setText("已支付");
			// total_text is used as a format string with the deal price as its argument. A line
			// break and the paid marker are then appended, so the total view shows two lines.
			String goodsPriceString = String.format(activity.getString(R.string.total_text),
							String.valueOf(OrderDetailActivity.getOrderDetail(activity).getDealPrice()));
			goodsPriceString = goodsPriceString + "\n" + "(已支付)";
			TextView goodsPrice = (TextView) activity.findViewById(R.id.totalMoney);
			goodsPrice.setText(goodsPriceString);
		} else {
				Toast.makeText(activity,
						result.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
