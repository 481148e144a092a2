/*
 * Confirm-button handler of the dialog shown for a station item. It closes the dialog and puts the
 * train number, the chosen station's name, code and arrival time, the train date and a sequence
 * status into a bundle. It then records the selected index on the StationListActivity and starts
 * SelectServiceActivity for a result with request code 200.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fensaro.zkx.SelectServiceActivity;
import com.fensaro.zkx.StationListActivity;
import com.fensaro.zkx.bean.StationList;
import com.fensaro.zkx.widget.AlertLoginDialog;

class StationTripClickListener implements AlertLoginDialog.MyDialogInt{
    final StationItemClickListener itemListener;
    private final AlertLoginDialog dialog;
    private final int position;
    private final StationList station;

    StationTripClickListener( StationItemClickListener itemListener,  AlertLoginDialog dialog, int position, StationList station){
        this.itemListener = itemListener;
        this.dialog = dialog;
        this.position = position;
        this.station = station;
    }

    @Override
    public void onClick(View view) {

        Bundle bundle = new Bundle();

        dialog.dismiss();
        // The station name, code and arrival time come from the adapter's service list at this
        // position. The station field only supplies the position value used below.
        bundle.putString("train_num", itemListener.adapter.service.getStationTrip());
        bundle.putString("station_name", itemListener.adapter.service.getStationList().get(position).getStationName());
        bundle.putString("station_code", itemListener.adapter.service.getStationList().get(position).getStationCode());
        bundle.putString("station_time", itemListener.adapter.service.getStationList().get(position).getArrivalTime());
        bundle.putString("date", StationListActivity.getTrainDate(itemListener.adapter.activity));
        // Station position 0 maps to sequence status 0 and position 2 maps to status 1. Any other
        // value maps to status 2, so position 1 gives 2.
        if (station.getPosition() == 0) {
            bundle.putString("sequence_status","0");

        } else if (station.getPosition() == 2) {
            bundle.putString("sequence_status","1");
        } else {
            bundle.putString("sequence_status", "2");
        }
        Intent intent = new Intent(itemListener.adapter.activity, SelectServiceActivity.class);
        intent.putExtras(bundle);
        StationListActivity.setSelectedIndex(itemListener.adapter.activity,position);

        itemListener.adapter.activity.startActivityForResult(intent, 200);
    }
}
