/*
 * Checks the server's duplicate-order answer before the order goes ahead. A "false" result
 * continues by requesting the station structure for the intent's station code. Any other result,
 * including null, shows a warning toast and dismisses the order dialog.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.bean.RepeatOrderResult;
import com.fensaro.zkx.home.SetOutFragment;
import com.google.gson.Gson;

import org.json.JSONObject;

public class RepeatOrderListener implements Response.Listener<JSONObject> {
    final SetOutFragment fragment;

	public RepeatOrderListener(SetOutFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleRepeatOrderResult(response);
	}

	// 获得重复订单结果
	public void handleRepeatOrderResult(JSONObject response) {
		Gson g = new Gson();
		RepeatOrderResult result = g.fromJson(response.toString(),
				RepeatOrderResult.class);
		// The constant comes first in the comparison, so a null result takes the else branch
		// instead of throwing.
		if ("false".equals(result.getResult())){
			DataManager.getStationStruct(fragment.createGetStationStructSuccessListener(), 
					    fragment.createGetStationStructErrorListener() , 
					    fragment.getActivity().getIntent().getExtras().getString("station_code"));
		}else{
			Toast.makeText(fragment.getActivity(), "请勿重复提交订单,请修改订单信息后再重新提交！", Toast.LENGTH_SHORT).show();
			SetOutFragment.getOrderDialog(fragment).dismiss();
		}
	}

}
