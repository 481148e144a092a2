/*
 * Volley error callback that only prints the error's stack trace. It gives no user feedback and
 * changes no status.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 打印VolleyError信息侦听器
 */

    public class PrintErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
        }
    }
