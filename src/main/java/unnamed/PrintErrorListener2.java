package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PrintErrorListener2 implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		// Only prints the stack trace. No status changes and nothing is shown.
		error.printStackTrace();
	}
}
