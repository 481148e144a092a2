/*
 * Volley error callback for an order-count request: it logs the error under the tag
 * "errorCountListener" and shows a short failure toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fensaro.zkx.home.OrderViewFragment;

/**
 * 对于获取订单计数的错误回馈处理以及进行提示
 *
 */
public class OrderCountErrorListener implements Response.ErrorListener {
	final OrderViewFragment fragment;

	public OrderCountErrorListener(OrderViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("errorCountListener", error.toString());
		// getActivity() is the toast context, so the fragment needs to be attached when the error
		// arrives.
		Toast.makeText(fragment.getActivity(), "获取订单数量失败", Toast.LENGTH_SHORT).show();
		
	}
}
