package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fensaro.zkx.home.SetOutFragment;

public class SubmitOrderPrintErrorListener implements Response.ErrorListener {
    final SetOutFragment fragment;
    
		public SubmitOrderPrintErrorListener(SetOutFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			
			// Only prints the trace. Unlike SubmitOrderErrorListener, it records no submit
			// status.
			error.printStackTrace();
		}

}
