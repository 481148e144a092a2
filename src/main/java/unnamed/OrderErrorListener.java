/*
 * Shows any Volley request error as a short toast on the activity, using the error's message.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fensaro.zkx.order.OrderDetailActivity;

public class OrderErrorListener implements Response.ErrorListener {
final OrderDetailActivity activity;
public OrderErrorListener(OrderDetailActivity activity) {
this.activity = activity;
}
@Override
public void onErrorResponse(VolleyError error) {
Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
}
}
