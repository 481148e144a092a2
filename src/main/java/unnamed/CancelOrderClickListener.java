/*
 * Sends a cancel request for the activity's order when a dialog button is clicked, and the
 * activity's cancel listener receives the result.
 */
package unnamed;

import android.content.DialogInterface;

import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.order.OrderDetailActivity;

public class CancelOrderClickListener implements DialogInterface.OnClickListener {
final OrderDetailActivity activity;
public CancelOrderClickListener(OrderDetailActivity activity) {
this.activity = activity;
}
@Override
public void onClick(DialogInterface dialog, int which) {
// Clearing the shared params map first leaves OrderCode as the only parameter sent.
OrderDetailActivity.getParams(activity).clear();
OrderDetailActivity.getParams(activity).put("OrderCode",
OrderDetailActivity.getOrderBean(activity).getOrderCode());
DataManager
.cancelOrder(OrderDetailActivity.getCancelResultListener(activity), OrderDetailActivity.getErrorListener(activity), OrderDetailActivity
.getParams(activity));
}
}
