package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fensaro.zkx.Data.StatusManager;

//.................提交订单返回错误
public class SubmitOrderErrorListener2 implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		// Records status 3 for a failed request. The user sees no message.
		StatusManager.setSubmit_order_status(3);
		error.printStackTrace();
	}
}
