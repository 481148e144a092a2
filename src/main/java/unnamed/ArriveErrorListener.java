/*
 * Handles a failed Volley request made for an ArriveFragment by printing the error's stack trace
 * and nothing more, so the user sees no message.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.fensaro.zkx.home.ArriveFragment;

public class ArriveErrorListener implements com.android.volley.Response.ErrorListener {
    final ArriveFragment fragment;

    public ArriveErrorListener(ArriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
