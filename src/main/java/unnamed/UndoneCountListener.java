/*
 * Reads the in-progress order count from a JSON reply made of a "Result" boolean and a "Message"
 * value, and stores it in OrderViewFragment. A true Result stores Message as the count and redraws
 * the badges. A false Result stores zero without redrawing.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.fensaro.zkx.home.OrderViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class UndoneCountListener implements Response.Listener<JSONObject>{
	final OrderViewFragment fragment;

	public UndoneCountListener(OrderViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleUndoneCount(response);
	}

	/**
	 * 处理系统对于获得尚在进行的订单数量获得的JSON对象
	 * @param response
	 */
	public void handleUndoneCount(JSONObject response) {
		JSONObject obj;
		try {
			obj = response;
			boolean result = obj.getBoolean("Result");
			if(result){
				// Message may be an int or a numeric string. Anything else makes getInt throw, and
				// the catch only logs under "undoneListener".
				int count = obj.getInt("Message");
				OrderViewFragment.setUndoneCount(fragment, count);
				OrderViewFragment.updateBadges(fragment);
			} else {
				OrderViewFragment.setUndoneCount(fragment, 0);
			}
		} catch (JSONException e) {
			Log.e("undoneListener", e.getMessage());
		}
		
	}

}
