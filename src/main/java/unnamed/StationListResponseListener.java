/*
 * Volley success callback for the train info request. It marks the request status as ready and
 * titles the screen with the trip, or with a not-found message when the trip is null. It then
 * builds a StationListAdapter from the response and sets it on the list view.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.fensaro.zkx.Data.Status;
import com.fensaro.zkx.Data.StatusManager;
import com.fensaro.zkx.StationListActivity;
import com.fensaro.zkx.bean.RedCapService;

public class StationListResponseListener implements Listener{
	
	final StationListActivity activity;
	
	public StationListResponseListener(StationListActivity activity)
	{
		this.activity = activity;
	}

    @Override
	public void onResponse(Object response) {
    	showStationList((RedCapService)response);

    }
    
    public void showStationList(RedCapService response) {
    	StatusManager.setGet_train_info_status(Status.ready);
		 if (response.getStationTrip() == null) {
			 StationListActivity.getTitleView(activity).setText("未查到相关信息");
		 } else {
			 StationListActivity.getTitleView(activity).setText(response.getStationTrip()); 
		 }
		 // The adapter is stored on the activity first, so that the next line can fetch it back
		 // through getAdapter and set it on the list view.
		 StationListActivity.setAdapter(activity, new StationListAdapter(activity, StationListActivity.getContext(activity), response));
		 StationListActivity.getListView(activity).setAdapter(StationListActivity.getAdapter(activity));
    }
}
