/*
 * Handles the cancel reply: a Result of true shows a toast, sets the cancel-success result code
 * and finishes the activity, and otherwise the server's message is shown.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.fensaro.zkx.bean.DealResult;
import com.fensaro.zkx.home.OrderViewFragment;
import com.fensaro.zkx.order.OrderDetailActivity;

public class CancelOrderResponseListener implements Response.Listener {
final OrderDetailActivity activity;
public CancelOrderResponseListener(OrderDetailActivity activity) {
this.activity = activity;
}
@Override
public void onResponse(Object response) {
handleCancelResult((DealResult) response);
}
public void handleCancelResult(DealResult result) {
if(result.getResult().equals("true")){
Toast.makeText(activity, "已成功取消该订单", Toast.LENGTH_SHORT).show();
// The result code lets whoever started this activity for a result see the cancellation after
// finish.
activity.setResult(OrderViewFragment.RESULTCODE_CANCAEL_ORDER_SUCCESS);
activity.finish();
}else{
Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
}
}
}
