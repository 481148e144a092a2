/*
 * Volley error callback for an order list request: it ignores the error details and only shows a
 * short failure toast on the fragment's activity.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fensaro.zkx.home.OrderViewFragment;

public class OrderListErrorListener implements Response.ErrorListener{
	final OrderViewFragment fragment;

	public OrderListErrorListener(OrderViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * 当获得完整的订单列表出错时，显示出错
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(fragment.getActivity(), "获取订单失败", Toast.LENGTH_SHORT).show();
		
	}
}
