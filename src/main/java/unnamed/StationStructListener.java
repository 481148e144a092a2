/*
 * Resolves the order's meet spot from the station structure response and then requests the
 * station's products. Each array element is parsed as a StationStructResult, and its trimmed
 * position name is compared with the trimmed text of the fragment's checked radio button. The
 * first match sets the fragment's meet spot id. The products request is sent whether or not a spot
 * matched, and also after a JSON error.
 */
package unnamed;

import com.android.volley.Response;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.bean.StationStructResult;
import com.fensaro.zkx.home.SetOutFragment;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

//获得车站场地结构的应答
public class StationStructListener implements Response.Listener<JSONArray>{
	final SetOutFragment fragment;
	
		public StationStructListener(SetOutFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onResponse(JSONArray response) {
			handleStationStruct(response);
		}

		/**
		 * 对于给JSONArray形式的返回，进行分析 获得访问庄户访问的车站代码
		 * */
		public void handleStationStruct(JSONArray response) {
			StationStructResult structResult = null;
			try {
				Gson g = new Gson();
				// Parsing element 0 first makes an empty array throw JSONException here, which
				// skips the loop but not the products request.
				structResult = g.fromJson(response.get(0).toString(),
						StationStructResult.class);

				int i = 0;
				for (i = 0; i < response.length(); i++) {
					structResult = g.fromJson(response.get(i).toString(),
							StationStructResult.class);

					if (SetOutFragment.getCheckedRadio(fragment) != null && SetOutFragment.getCheckedRadio(fragment).getText()
							.toString().trim()
							.equals(structResult.getPositionName().trim())) {
						break;
					}
				}
				// i below the length means the loop stopped on a match. With no checked radio or
				// no match, the meet spot id keeps its previous value.
				if (i < response.length()) {
					SetOutFragment.setMeetSpotId(fragment, structResult.getID());
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			DataManager.getStationProducts(
					fragment.createGetStationProductsSuccessListener(),
					fragment.createGetStationProductsErrorListener(),
					fragment.getActivity().getIntent().getExtras()
							.getString("station_code"));

		}

}
