/*
 * Keeps the looked-up views of one station row together, so a reused row can be filled without
 * finding them again. It also keeps the StationListAdapter passed at construction in outer.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for one station row, tied to the adapter that created it.
 */
class StationViewHolder {

    TextView timeView;

    TextView stateView;

    TextView titleView;

    TextView priceView;

    TextView remarkView;

    ImageView iconView;

    FrameLayout container;
    final StationListAdapter outer;

    StationViewHolder(StationListAdapter stationListAdapter) {
        outer=stationListAdapter;
    }
}
