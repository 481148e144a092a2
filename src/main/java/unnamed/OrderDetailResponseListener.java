/*
 * Fills the order detail screen from a fetched order detail. It stores the detail on the activity
 * and writes the order code, station, meet time, status, price and product list into their views.
 * It then shows exactly one of the pay section, the appraisal form, the read-only appraisal, or
 * nothing. Values come from two sources: the detail just stored, and the order bean the activity
 * already holds, which supplies the station name and order status. At the end it requests the
 * station introduction for the detail's station code, using listeners the activity creates.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.R;
import com.fensaro.zkx.bean.OrderDetailBean;
import com.fensaro.zkx.order.OrderDetailActivity;
import com.fensaro.zkx.order.OrderStatus;

import java.util.List;
import java.util.Map;

public class OrderDetailResponseListener implements Response.Listener {
final OrderDetailActivity activity;
public OrderDetailResponseListener(OrderDetailActivity activity) {
this.activity = activity;
}

@Override
public void onResponse(Object response) {
showOrderDetail((OrderDetailBean) response);
}

public void showOrderDetail(OrderDetailBean orderDetail){
// The station name is copied from the order bean so that the stored detail carries it too.
orderDetail.setStationName(OrderDetailActivity.getOrderBean(activity).getStationName());
OrderDetailActivity.setOrderDetail(activity, orderDetail);
TextView tv = (TextView)activity.findViewById(R.id.orderNoText);
tv.setText(OrderDetailActivity.getOrderDetail(activity).getOrderCode());
tv = (TextView)activity.findViewById(R.id.stationNameText);
tv.setText(OrderDetailActivity.getOrderBean(activity).getStationName());
tv = (TextView)activity.findViewById(R.id.stationCodeText);
tv.setText(OrderDetailActivity.getOrderDetail(activity).getStationCode());
tv = (TextView)activity.findViewById(R.id.dodateTimeText);
String dodateTime = OrderDetailActivity.getOrderDetail(activity).getMeetTime();
// A value with a T between date and time becomes space-separated; a value without a T is shown
// empty.
if(dodateTime.contains("T")) {
dodateTime = dodateTime.replace("T", " ");
} else {
dodateTime = "";
}
tv.setText(dodateTime);
tv = (TextView)activity.findViewById(R.id.statusText);
tv.setText(OrderStatus.getStatusByCode(OrderDetailActivity.getOrderBean(activity).getOrderStatus()));
EditText totalText = (EditText)activity.findViewById(R.id.totalText);
totalText.setText(String.valueOf(OrderDetailActivity.getOrderDetail(activity).getDealPrice()));
List<Map<String,Object>> details = OrderDetailActivity.getOrderDetail(activity).getDetails();
String productsText = "";
// Each product becomes Name(count), and products are joined with newlines with no trailing
// newline, so two items give "A(8)\nB(2.5)".
for(int i=0;i<details.size();i++){
//8.0 转为8
String itemCountStr = details.get(i).get("ItemCount").toString();
String itemCountText = "";
// Trailing zeros are stripped only after a dot, and then a bare trailing dot is removed: "8.0"
// gives "8" and "2.50" gives "2.5", while "10" stays "10". A dot at index 0 skips trimming.
if (itemCountStr.indexOf(".") > 0){
itemCountText = itemCountStr.replaceAll("0+?$", "");//去掉多余的0
itemCountText = itemCountText.replaceAll("[.]$", "");//如最后一位是.则去掉
}else {
itemCountText = itemCountStr;
}
productsText = productsText+details.get(i).get("ProductName").toString()+"("+itemCountText+")";
if(i < details.size() - 1){
productsText = productsText + "\n";
}
}
tv = (TextView)activity.findViewById(R.id.productsText);
tv.setText(productsText);
String totalMoney = String.format(activity.getString(R.string.total_text), String.valueOf(OrderDetailActivity.getOrderDetail(activity).getDealPrice()));
// Payment status 1 appends the unpaid note; every other status appends the paid note.
if(OrderDetailActivity.getOrderDetail(activity).getPayment().getPaymentStatus() == 1) {
totalMoney += "\n(未支付)";
} else {
totalMoney += "\n(已支付)";
}
tv = (TextView)activity.findViewById(R.id.totalMoney);
tv.setText(totalMoney);

View orderLine = (TextView)activity.findViewById(R.id.order_payorappraise_line);
FrameLayout payorAppraisementLayout = (FrameLayout)activity.findViewById(R.id.order_payorappraise);


// Branches are checked in order, so an order status of 1, 3, 4 or 5 with payment status 1 or 2
// shows the pay section and never the appraisal views.
if(OrderDetailActivity.isStatusIn(activity, OrderDetailActivity.getOrderBean(activity).getOrderStatus(), new int[]{1, 3, 4, 5})
&& OrderDetailActivity.getOrderDetail(activity).getPayment().getPaymentStatus() == 1) {
payorAppraisementLayout.findViewById(R.id.order_pay_layout).setVisibility(View.VISIBLE);
TextView payTypeTxt = (TextView)activity.findViewById(R.id.order_pay_type);
payTypeTxt.setOnClickListener(activity);
TextView payAtOnce = (TextView)activity.findViewById(R.id.order_payatonce);
if(OrderDetailActivity.getOrderBean(activity).getOrderStatus() == 6) {
payAtOnce.setEnabled(false);
payAtOnce.setText("已支付");
}
payAtOnce.setOnClickListener(activity);
} else if(OrderDetailActivity.isStatusIn(activity, OrderDetailActivity.getOrderBean(activity).getOrderStatus(), new int[]{1, 3, 4, 5})
&& OrderDetailActivity.getOrderDetail(activity).getPayment().getPaymentStatus() == 2) {
// With payment status 2 the pay section is still shown, but its button is disabled and labelled as
// paid.
payorAppraisementLayout.findViewById(R.id.order_pay_layout).setVisibility(View.VISIBLE);
TextView payTypeTxt = (TextView)activity.findViewById(R.id.order_pay_type);
payTypeTxt.setOnClickListener(activity);
TextView payAtOnce = (TextView)activity.findViewById(R.id.order_payatonce);
payAtOnce.setEnabled(false);
payAtOnce.setText("已支付");
payAtOnce.setOnClickListener(activity);
} else if(OrderDetailActivity.getOrderBean(activity).getOrderStatus() == 6 && OrderDetailActivity.getOrderDetail(activity).getAppraisement().getStatus() == 1){
payorAppraisementLayout.findViewById(R.id.order_appraisement_layout).setVisibility(View.VISIBLE);

// The appraisal views are looked up, stored on the activity and given the activity as click
// listener only on the first show; later refreshes reuse them.
if(OrderDetailActivity.getRatingBar(activity) == null){
RatingBar bar = (RatingBar)activity.findViewById(R.id.order_ratingbar);
OrderDetailActivity.setRatingBar(activity, bar);

EditText edit = (EditText)activity.findViewById(R.id.order_appraisement_edit);
OrderDetailActivity.setEvaluationEdit(activity, edit);

TextView appraiseSubmit = (TextView)activity.findViewById(R.id.order_appraisement_submit);
OrderDetailActivity.setAppraiseSubmitView(activity, appraiseSubmit);
OrderDetailActivity.getAppraiseSubmitView(activity).setOnClickListener(activity);

}
}
else if(OrderDetailActivity.getOrderBean(activity).getOrderStatus() == 6 && OrderDetailActivity.getOrderDetail(activity).getAppraisement().getStatus() == 2) {
payorAppraisementLayout.findViewById(R.id.order_appraisetext_layout).setVisibility(View.VISIBLE);
RatingBar bar = (RatingBar)activity.findViewById(R.id.order_appraisetext_ratingbar);
bar.setRating(Float.valueOf(OrderDetailActivity.getOrderDetail(activity).getAppraisement().getLevel()));
tv = (TextView)activity.findViewById(R.id.order_appraisement_text);
tv.setText(OrderDetailActivity.getOrderDetail(activity).getAppraisement().getEvaluation());
} else {
// Any other combination hides both the section and its divider line.
payorAppraisementLayout.setVisibility(View.GONE);
orderLine.setVisibility(View.GONE);
}
// This request runs in every branch, after the views are filled.
DataManager.getStationIntroduction(activity.createGetStationIntroductionSuccessListener(),
activity.createGetStationIntroductionErrorListener(),
OrderDetailActivity.getOrderDetail(activity).getStationCode());

}
}
