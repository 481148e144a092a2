/*
 * Builds and posts an order once the station's product list arrives as a JSON array. It reads the
 * account, meet spot, total price, guest phone and name, date and receive time from
 * SetOutFragment. The station code and train number come from the activity's intent extras. Each
 * product is paired by index with a row of the luggage list, and only rows whose count is not zero
 * go into ContentList. The finished object is posted through DataManager.postSubmitOrder with the
 * fragment's success and error listeners.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.fensaro.zkx.R;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.bean.StationProducts;
import com.fensaro.zkx.home.SetOutFragment;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 功能函数.........................提交订单Listener
public class OrderSubmitListener implements Response.Listener<JSONArray> {
	final SetOutFragment fragment;
	
		public OrderSubmitListener(SetOutFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onResponse(JSONArray response) {
			submitOrder(response);
		}
		
		/**
		 * 用该函数收到JSONArray作为参数后，生成订单，提交至服务器
		 * @param response 提交获得商品的JSONArray
		 */
		public void submitOrder(JSONArray response) {
			JSONObject postObj = new JSONObject();
			JSONArray array = new JSONArray();
			try {
				postObj.put("AccountId", SetOutFragment.getServerId(fragment));
				postObj.put("LuggageFlag", 1);
				postObj.put("MeetSpot", SetOutFragment.getMeetSpotId(fragment));
				postObj.put("DealPrice", SetOutFragment.getTotalPrice(fragment));
				postObj.put("GuestNo", SetOutFragment.getPhoneEdit(fragment).getText().toString());
				postObj.put("GuestName", SetOutFragment.getNameEdit(fragment).getText().toString());
				// getDate needs at least eight characters. Characters 0-3, 4-5 and 6-7 are joined
				// with dashes, followed by a space and the receive time. A shorter string throws
				// StringIndexOutOfBoundsException, which the JSONException catch does not handle.
				postObj.put("MeetTime",
						SetOutFragment.getDate(fragment).substring(0, 4) + "-"
								+ SetOutFragment.getDate(fragment).substring(4, 6) + "-"
								+ SetOutFragment.getDate(fragment).substring(6, 8) + " "
								+ SetOutFragment.getReceiveTime(fragment));
				postObj.put("PaymentPattern", 0);
				postObj.put("ServiceType", 0);
				postObj.put("StationCode", fragment.getActivity().getIntent()
						.getExtras().getString("station_code"));
				postObj.put("StationTrip", fragment.getActivity().getIntent()
						.getExtras().getString("train_num"));
				postObj.put("Description", "");
				
				// Product i is paired with child view i of the luggage list. The rows must follow
				// the response's order, and every row must exist as a child view, which the fixed
				// list height set in StationInfoListener provides.
				for(int i=0;i<response.length();i++) {
					StationProducts sp = new Gson().fromJson(response.get(i).toString(), StationProducts.class);
					JSONObject tempObject = new JSONObject();
					View view = SetOutFragment.getLuggageList(fragment).getChildAt(i);
					TextView getTextView = (TextView) view.findViewById(R.id.luggage_length_id);
					
					if(Integer.parseInt(getTextView.getText().toString()) != 0)
					{
						tempObject.put("ItemCount", Integer.parseInt(getTextView.getText().toString()));
						// Price is the line total: a count of 3 at an original price of 20 gives
						// 60.
						tempObject.put("Price",    Integer.parseInt(getTextView.getText().toString())*sp.getOriginalPrice());
						tempObject.put("ProductID",sp.getID());
						tempObject.put("ProductName",sp.getProductName());			
						array.put(tempObject);
					}
				}
				
				postObj.put("ContentList", array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(postObj.toString());

			DataManager.postSubmitOrder(fragment.createSubmitOrderSuccessListener(),
					fragment.createSubmitOrderErrorListener(), postObj);
		}

}
