/*
 * Volley error callback for the station-info request of the order detail screen; it keeps a
 * reference to that activity.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.fensaro.zkx.order.OrderDetailActivity;

/**
 * 请求出错时的监听器，不做处理
 */
public class OrderStationInfoErrorListener implements com.android.volley.Response.ErrorListener{

	final OrderDetailActivity activity;
	
	public OrderStationInfoErrorListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Errors are dropped: there is no toast or retry, and the screen keeps its current state.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
