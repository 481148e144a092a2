/*
 * Handles a failed station request for ArriveFragment the same way the departure side does. It
 * sets the shared station-structure status to Status.error and prints the trace.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.fensaro.zkx.Data.Status;
import com.fensaro.zkx.Data.StatusManager;
import com.fensaro.zkx.home.ArriveFragment;

/**
 * 获取车站介绍失败侦听器
 */

public class StationIntroductionErrorListener implements com.android.volley.Response.ErrorListener {
    final ArriveFragment fragment;

    public StationIntroductionErrorListener(ArriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This is the same StatusManager flag StationInfoErrorListener sets, so both screens
        // report failure through one value.
        StatusManager.setGet_station_struct_status(Status.error);
        error.printStackTrace();
    }
}
