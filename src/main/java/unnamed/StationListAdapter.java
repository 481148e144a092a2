/*
 * Adapts a train's stop list to list rows. The constructor removes stops that are not in service,
 * tags the kept stops as first, middle or last, and then runs refreshServiceStatus. For a train
 * dated today, refreshServiceStatus marks stops that have already departed as not in service.
 * getView binds the times, name, position drawable and booking state to a reused view holder, and
 * it makes a row clickable only when it can be booked.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaro.zkx.R;
import com.fensaro.zkx.StationListActivity;
import com.fensaro.zkx.bean.RedCapService;
import com.fensaro.zkx.bean.StationList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * Adapter for the stations of a train.
 */
public class StationListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	RedCapService service = null;
	final StationListActivity activity;
	
	public StationListAdapter(StationListActivity activity, Context context,
			RedCapService service) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		// set position(first/last), and remove stops that are not in service
		if (service.getStationList() != null) {
			int size = service.getStationList().size();
			Iterator<StationList> it = service.getStationList().iterator();
			int index = 0;
			while (it.hasNext()) {
				StationList station = it.next();
				if (station.isOnService()) {
					// index and size count every original stop, removed ones included. For
					// example, five stops all in service get 0, 1, 1, 1, 2.
					station.setPosition(index==0?0:(index+1==size?2:1));
				} else {
					// Removal changes the list inside the given RedCapService, so the caller's
					// object also loses these stops.
					it.remove();
				}
				index ++;
			}
			// service is assigned only when the list is non-null; otherwise getCount returns 0 and
			// the list stays empty.
			this.service = service;
			refreshServiceStatus();
		}
	}
	
	/**
	 * @return true if refresh is successful, false if error
	 */
	public boolean refreshServiceStatus() {
		if (service == null) return false;
		
		// For a train running today, stations whose departure has already passed are marked as not in service.
	
        String current = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        // current is yyyyMMddHHmmss, so today is its first 8 characters and localTime is its last
        // 6 characters (HHmmss). The train date must use the same yyyyMMdd form to match.
        String today = current.substring(0, 8);
		if (StationListActivity.getTrainDate(activity).compareTo(today) == 0) {
			String depLast = "0000";
			Iterator<StationList> it = service.getStationList().iterator();
			String localTime = current.substring(8);
			while (it.hasNext()) {
				StationList station = it.next();
				if (station.isOnService() && station.getDepartTime() != null) {
					String depTime = station.getDepartTime();
					// Departure times are compared as strings. For example, with localTime
					// "120000" and departures "0800", "1100", "1300": "0800" and "1100" sort below
					// the local time and are not below the previous departure, so both are marked.
					// "1300" sorts above it, so the loop breaks there. A departure below the
					// previous one also stops the loop.
					if (!(depLast.compareTo(localTime)  < 0 &&
							(depTime.compareTo(localTime) > 0 || 
							 depTime.compareTo(localTime)  < 0 && depTime.compareTo(depLast) < 0))) {
						station.setOnService(false);
						depLast = depTime;
						continue;
					}
					break;
				}
			}
		}
		
		// Returns true whenever service is set, even when the train is not dated today and nothing
		// was changed.
		return true;
	}

	public int getCount() {
		return service == null ? 0 : service.getStationList().size();
	}

	public Object getItem(int position) {
		return service == null ? null : service.getStationList().get(position);
	}

	public long getItemId(int id) {
		return id;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// getView assumes service is non-null; this holds when getCount is above 0.
		final StationList station = service.getStationList().get(position);
		final StationViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.stationlist_list_item, null);
			holder = new StationViewHolder(this);
			holder.priceView = (TextView)convertView.findViewById(R.id.ol_price);
			holder.titleView = (TextView)convertView.findViewById(R.id.ol_title);
			holder.timeView = (TextView)convertView.findViewById(R.id.ol_time);
			holder.stateView = (TextView)convertView.findViewById(R.id.ol_state);
			holder.container = (FrameLayout)convertView.findViewById(R.id.order_item_container);
			// The id is set only when the row is first inflated, so a recycled row keeps the id
			// from the position it was created for.
			holder.container.setId(123456 + position);
			convertView.setTag(holder);
			holder.iconView = (ImageView)convertView.findViewById(R.id.station_ok_icon);
			holder.remarkView = (TextView)convertView.findViewById(R.id.ol_remark);
		} else {
			holder = (StationViewHolder)convertView.getTag();
		}
		
		// The position code picks the drawable: first stop, middle stop, and any other code, such
		// as last.
		if (station.getPosition() == 0) {
			holder.priceView.setBackgroundResource(R.drawable.business);
        } else if (station.getPosition() == 1){
        	holder.priceView.setBackgroundResource(R.drawable.coach);
        } else {
        	holder.priceView.setBackgroundResource(R.drawable.sofa);
        }
		if (station.getStationName() != null) {
			if (station.getStationName().equals("")) {
				holder.titleView.setText("--:--");
			} else {
				String title_name = station.getStationName();
				if(position == 0) {
					title_name = title_name + "(始)";
				} else if ((position+1) == service.getSize()) {
					title_name = title_name + "(终)";
				}
				holder.titleView.setText(title_name);
			}
		} else {
			holder.titleView.setText("--:--");
		}
		if (station.getArrivalTime() != null) {
			if (station.getArrivalTime().equals("")) {
				holder.timeView.setText("--:--");
			} else {
				// A four-digit time such as "0930" is shown as "09:30". A one-character string
				// would throw StringIndexOutOfBoundsException.
				holder.timeView.setText((station.getArrivalTime().substring(0, 2))+":"+(station.getArrivalTime().substring(2)));
			}
		} else {
			holder.timeView.setText("--:--");
		}
		if (station.getDepartTime() != null) {
			if (station.getDepartTime().equals("")) {
				holder.stateView.setText("--:--");
			} else {
				holder.stateView.setText((station.getDepartTime().substring(0, 2))+":"+(station.getDepartTime().substring(2)));
			}
		} else {
			holder.stateView.setText("--:--");
		}
		// A new listener is made on each bind, so it captures this row's current position and
		// station.
		holder.container.setOnClickListener(new StationItemClickListener(this, position, station));
		
		// Not being in service takes priority over being the selected row. The selected row shows
		// as booked and cannot be clicked.
		if (station.isOnService() == false) {
			holder.remarkView.setText("预约");
			holder.iconView.setBackgroundResource(R.drawable.can_not_book);
			holder.container.setClickable(false);
		} else if (position == StationListActivity.getSelectedIndex(activity)) {
			holder.remarkView.setText("已预约");
			holder.container.setClickable(false);
			holder.iconView.setBackgroundResource(R.drawable.have_booked);
		} else {
			holder.remarkView.setText("预约");
			holder.container.setClickable(true);
			holder.iconView.setBackgroundResource(R.drawable.can_book);
		}
		
		return convertView;
	}
	
}
