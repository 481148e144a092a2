/*
 * Volley error callback for the departure fragment's station request. It marks the
 * station-structure status as failed in the static StatusManager, where other code can read it,
 * and prints the error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fensaro.zkx.Data.Status;
import com.fensaro.zkx.Data.StatusManager;
import com.fensaro.zkx.home.SetOutFragment;

//获得车站介绍出错
public class StationInfoErrorListener implements Response.ErrorListener {
	/**
	 * Kept from construction; onErrorResponse does not use it.
	 */
	final SetOutFragment fragment;
	
		public StationInfoErrorListener(SetOutFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Records status 3 and prints the trace. Station products are not requested on this
			// path.
			StatusManager.setGet_station_struct_status(Status.error);
			error.printStackTrace();
		}
}
