/*
 * Handles the server reply to an appraisal submission: a Result of true hides the appraisal form
 * and reloads the order detail through the activity's shared params map, and anything else shows a
 * failure toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.R;
import com.fensaro.zkx.order.OrderDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppraiseResponseListener implements Response.Listener {
final OrderDetailActivity activity;
public AppraiseResponseListener(OrderDetailActivity activity) {
this.activity = activity;
}

@Override
public void onResponse(Object response) {
handleAppraiseResult((JSONObject) response);
}

public void handleAppraiseResult(JSONObject json){
// Stays false when the reply is null or has no readable Result, which sends it to the failure
// toast.
String result = "false";
if(json != null){
try {
result = json.getString("Result");
} catch (JSONException e) {
e.printStackTrace();
}
}
if(result.equals("true")){
Toast.makeText(activity, "评价成功", Toast.LENGTH_SHORT).show();
activity.findViewById(R.id.order_appraisement_layout).setVisibility(View.GONE);
// The params map is shared with other requests, so it is cleared before the order code is put
// under id.
OrderDetailActivity.getParams(activity).clear();
OrderDetailActivity.getParams(activity).put("id", OrderDetailActivity.getOrderBean(activity).getOrderCode());
DataManager.getOrderDetail(OrderDetailActivity.getOrderDetailListener(activity),
OrderDetailActivity.getErrorListener(activity),
OrderDetailActivity.getParams(activity));
}
else{
Toast.makeText(activity, "评价失败", Toast.LENGTH_SHORT).show();
}
}
}
