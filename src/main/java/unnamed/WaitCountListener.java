/*
 * Reads the wait count the same way as the undone count. The "Result" boolean chooses between the
 * "Message" value and zero. Only the true branch calls updateBadges, so a zero set here does not
 * redraw the badges.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.fensaro.zkx.home.OrderViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitCountListener implements Response.Listener<JSONObject>{
	final OrderViewFragment fragment;

	public WaitCountListener(OrderViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleWaitCount(response);		
	}

	/**
	 * 处理系统对于所有待用户确认的订单数量的回馈
	 * @param response
	 */
	public void handleWaitCount(JSONObject response) {
		JSONObject obj;
		try {
			obj = response;
			boolean result = obj.getBoolean("Result");
			if(result){
				int count = obj.getInt("Message");
				OrderViewFragment.setWaitCount(fragment, count);
				OrderViewFragment.updateBadges(fragment);
			} else {
				OrderViewFragment.setWaitCount(fragment, 0);
			}
		} catch (JSONException e) {
			// A missing key or a non-boolean Result is logged under "waitListener", and the stored
			// count is left as it was.
			Log.e("waitListener", e.getMessage());
		}
	}
	
}
