/*
 * Volley error callback for order submission. It sets the submit-order status in StatusManager to
 * error and then prints the stack trace.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.fensaro.zkx.Data.Status;
import com.fensaro.zkx.Data.StatusManager;

/**
 * 提交订单错误侦听器

 */

public class SubmitOrderErrorListener implements com.android.volley.Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        StatusManager.setSubmit_order_status(Status.error);
        error.printStackTrace();
    }
}
