package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fensaro.zkx.SelectServiceActivity;
import com.fensaro.zkx.StationListActivity;
import com.fensaro.zkx.bean.StationList;
import com.fensaro.zkx.widget.AlertLoginDialog;

/**
 * Dialog button handler that opens service selection for one stop of a train, passing the stop's
 * details as bundle extras.
 */
class StationTripClickListener implements AlertLoginDialog.MyDialogInt{
    final StationItemClickListener holder;
    private final AlertLoginDialog dialog;
    private final int position;
    private final StationList station;

    StationTripClickListener( StationItemClickListener holder,  AlertLoginDialog dialog, int position, StationList station){
        this.holder = holder;
        this.dialog = dialog;
        this.position = position;
        this.station = station;
    }

    @Override
    public void onClick(View view) {

        Bundle bundle = new Bundle();

        // The dialog is dismissed first; the bundle is then filled from the adapter's service
        // data.
        dialog.dismiss();
        bundle.putString("train_num", holder.adapter.service.getStationTrip());
        // Name, code and arrival time come from the service list at position, while
        // sequence_status comes from the station field.
        bundle.putString("station_name", ((StationList) holder.adapter.service.getStationList().get(position)).getStationName());
        bundle.putString("station_code", ((StationList) holder.adapter.service.getStationList().get(position)).getStationCode());
        bundle.putString("station_time", ((StationList) holder.adapter.service.getStationList().get(position)).getArrivalTime());
        bundle.putString("date", StationListActivity.getTrainDate(holder.adapter.activity));
        // Station position 0 maps to "0", 2 maps to "1", and any other value maps to "2".
        if (station.getPosition() == 0) {
            bundle.putString("sequence_status","0");

        } else if (station.getPosition() == 2) {
            bundle.putString("sequence_status","1");
        } else {
            bundle.putString("sequence_status", "2");
        }
        Intent intent = new Intent(holder.adapter.activity, SelectServiceActivity.class);
        intent.putExtras(bundle);
        StationListActivity.setSelectedIndex(holder.adapter.activity,position);

        // Request code 200 is passed back to onActivityResult to identify this launch.
        holder.adapter.activity.startActivityForResult(intent, 200);
    }
}
