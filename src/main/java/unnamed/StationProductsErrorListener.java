/*
 * Error callback for the station products request: it only prints the Volley error's stack trace.
 * The user sees no message and no status is changed.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fensaro.zkx.home.SetOutFragment;

public class StationProductsErrorListener implements Response.ErrorListener {
	final SetOutFragment fragment;
	
		public StationProductsErrorListener(SetOutFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			error.printStackTrace();
		}
}
