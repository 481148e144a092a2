/*
 * Volley error callback for the train info request. It records the error status in StatusManager,
 * prints the stack trace, and shows a short toast saying the train was not found or is outside its
 * service dates.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.fensaro.zkx.Data.Status;
import com.fensaro.zkx.Data.StatusManager;
import com.fensaro.zkx.StationListActivity;

public class TrainInfoErrorListener implements ErrorListener{
	
	final StationListActivity activity;
	
	public TrainInfoErrorListener(StationListActivity activity)
	{
		this.activity = activity;
	}

    @Override
	public void onErrorResponse(VolleyError error) {
        StatusManager.setGet_train_info_status(Status.error);
		error.printStackTrace();
        Toast.makeText(activity, "查询无此车次信息或不在服务日期内！", Toast.LENGTH_SHORT).show();
    }
}
