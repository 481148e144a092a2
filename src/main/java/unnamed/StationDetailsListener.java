/*
 * Fills the StationDetails screen from a loaded StationIntroduction: name, hours, address, service
 * spots, a one-line fee list, the star rating and one list row per contact number. The rows are
 * appended to the activity's item list, and the list adapter is told to refresh. Then
 * PhoneItemClickListener is attached, so tapping a row calls that number.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.fensaro.zkx.StationDetails;
import com.fensaro.zkx.bean.LuggageSpecs;
import com.fensaro.zkx.bean.StationIntroduction;

import java.util.HashMap;

/**
 * Shows the loaded station introduction on the StationDetails screen.
 */
public class StationDetailsListener implements Listener {
	
	final StationDetails details;
	
	public StationDetailsListener(StationDetails details)
	{
		this.details = details;
	}
    /**
     * Called when a response is ready.
     *
     * @param response The station introduction returned by the request
     */
    @Override
	public void onResponse(Object response) {
    	showIntroduction((StationIntroduction) response);
    }
    
    public void showIntroduction(StationIntroduction station) {
    	String station_name = station.getStationName().trim();
		String station_address = station.getAddress();
		String station_worktime = station.getWorkTime();
		String station_contact = station.getContact();
		String station_servicespots = station.getServiceSpots();
		String station_luggage_string = "";
		for(LuggageSpecs luggage : station.getLuggageSpecs()) {
			// Each spec adds its name, price, 元 and a space. For example, a spec named A with
			// price 10 adds "A10元 ", and the string keeps a trailing space.
			String station_luggage_price = new StringBuilder().append(luggage.getPrice()).toString();
			String station_luggage_name = luggage.getName().toString().trim();
			station_luggage_string = station_luggage_string
					+ station_luggage_name + station_luggage_price + "元" + " ";
		}
		String station_star = station.getStar();
		StationDetails.getNameView(details).setText(station_name);
		StationDetails.getTimeView(details).setText(station_worktime);
		StationDetails.getAddressView(details).setText(station_address);
		StationDetails.getServiceSpotsView(details).setText(station_servicespots);
		StationDetails.getFeeStandardView(details).setText(station_luggage_string);
		// The star value must parse as a number, such as "4.5". Otherwise parseFloat throws
		// NumberFormatException, and the phone list below is not filled.
		float float_star = Float.parseFloat(station_star);
		StationDetails.getRatingBar(details).setRating(float_star);
		String split = "/";
		// Numbers separated by slashes become one row each; for example, "111/222" gives two rows.
		// Rows are appended to the existing list, so each response adds more rows.
		if (station_contact.indexOf('/')!=-1) {
		String[] str_list = station_contact.split(split);
		for(int i=0;i<str_list.length;i++){
			HashMap map = new HashMap();
			map.put("phonenum", str_list[i]);
			StationDetails.getItems(details).add(map);
		}} else {
			HashMap map = new HashMap();
			map.put("phonenum", station_contact);
			StationDetails.getItems(details).add(map);
		}
		((android.widget.SimpleAdapter) StationDetails.getPhoneList(details).getAdapter()).notifyDataSetChanged();
		StationDetails.getPhoneList(details).setOnItemClickListener(new PhoneItemClickListener(this));
	}
}
