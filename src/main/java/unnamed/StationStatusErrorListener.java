package unnamed;

import com.android.volley.VolleyError;
import com.fensaro.zkx.Data.StatusManager;
import com.fensaro.zkx.home.ArriveFragment;

/**
 * 获取车站状态失败侦听器
 */

public class StationStatusErrorListener implements com.android.volley.Response.ErrorListener {
    final ArriveFragment fragment;

    public StationStatusErrorListener(ArriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StatusManager.setGet_station_struct_status(3);
        error.printStackTrace();
    }
}
