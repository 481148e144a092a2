/*
 * Handles a failed station structure request. The station products request, which
 * StationStructListener makes after a success, is not made from this path.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fensaro.zkx.home.SetOutFragment;

public class StationStructErrorListener implements Response.ErrorListener {
    final SetOutFragment fragment;
    
		public StationStructErrorListener(SetOutFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			
			// Only prints the trace; no status is recorded.
			error.printStackTrace();
		}

}
