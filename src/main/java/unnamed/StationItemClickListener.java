/*
 * Click handler for one station row. When StationListActivity reports a login state of 1, it packs
 * the train number, station details, date and a sequence status into a bundle. It then records
 * this row as the selected one and opens SelectServiceActivity with request code 200. Otherwise it
 * builds a login dialog: the left button leads to MainActivity and the right button to
 * StationTripClickListener.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.fensaro.zkx.SelectServiceActivity;
import com.fensaro.zkx.StationListActivity;
import com.fensaro.zkx.bean.StationList;
import com.fensaro.zkx.widget.AlertLoginDialog;

class StationItemClickListener implements OnClickListener {
	
	final StationListAdapter adapter;
	private final int position;
	private final StationList station;
	
	StationItemClickListener(StationListAdapter adapter, int position, StationList station)
	{
		this.adapter = adapter;
		this.position = position;
		this.station = station;
	}
	
	@Override
	public void onClick(View v) {
		if (StationListActivity.getLoginState(adapter.activity) == 1) {
			Bundle mBundle = new Bundle();
			mBundle.putString("train_num", adapter.service.getStationTrip());
			// These fields are read again from the service list at position. This is the same
			// entry as station as long as the list has not changed since the row was bound.
			mBundle.putString("station_name", (adapter.service.getStationList().get(position)).getStationName());
			mBundle.putString("station_code", (adapter.service.getStationList().get(position)).getStationCode());
			mBundle.putString("date", StationListActivity.getTrainDate(adapter.activity));
			mBundle.putString("station_time", (adapter.service.getStationList().get(position)).getArrivalTime());
			mBundle.putString("setout_time", (adapter.service.getStationList().get(position)).getDepartTime());
			// Uses the position codes set by StationListAdapter: first stop (0) gives "0", last
			// stop (2) gives "1", and a middle stop gives "2".
			if (station.getPosition()==0) {
				mBundle.putString("sequence_status", "0");
			} else if (station.getPosition()==2){
				mBundle.putString("sequence_status", "1");
			} else {
				mBundle.putString("sequence_status", "2");
			}
			
			
			Intent intent = new Intent(adapter.activity, SelectServiceActivity.class);
			intent.putExtras(mBundle);
			StationListActivity.setSelectedIndex(adapter.activity, position);
			adapter.activity.startActivityForResult(intent, 200);
		} else { //未登录
			AlertLoginDialog alertDialog = new AlertLoginDialog(StationListActivity.getContext(adapter.activity));
			alertDialog.setLeftButton(new LoginDialogListener(this));
			alertDialog.setRightButton(new StationTripClickListener(this, alertDialog, position, station));
		}
	}

}
