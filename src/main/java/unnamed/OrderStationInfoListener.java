/*
 * Fills the station section of the order detail screen from a StationIntroduction: the contact,
 * the working hours, and a fee line built from each luggage spec's name and price.
 */
package unnamed;

import android.widget.TextView;

import com.fensaro.zkx.R;
import com.fensaro.zkx.bean.LuggageSpecs;
import com.fensaro.zkx.bean.StationIntroduction;
import com.fensaro.zkx.order.OrderDetailActivity;

import java.util.ArrayList;

/**
 * 获取车站信息 ，包括工作时间，联系方式
 */
public class OrderStationInfoListener implements com.android.volley.Response.Listener{

	final OrderDetailActivity activity;
	
	public OrderStationInfoListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response) {
		// The response arrives as Object, so it is cast; any other type throws ClassCastException.
		StationIntroduction introduction = (StationIntroduction) response;
		showStationInfo(introduction);
	}

	public void showStationInfo(StationIntroduction introduction) {
		String workTime = introduction.getWorkTime();
		String contact = introduction.getContact();
		String feeStandard = "";
		ArrayList<LuggageSpecs> specs = introduction.getLuggageSpecs();
		int i = 0;
		// An empty list leaves the fee text empty after the label.
		for (LuggageSpecs luggageSpecs : specs) {
			// Concatenating the double gives Java's text form, so a whole price such as 5 arrives
			// as 5.0 and needs the trimming below.
			String price = luggageSpecs.getPrice() + "";
			int index = price.indexOf(".");
			// Trims trailing zeros only when there is a dot: "100.0" becomes "100", "12.50"
			// becomes "12.5", and "100" is kept whole.
			if (index > 0) {
				// The lazy quantifier is anchored at the end, so it still removes every trailing
				// zero.
				price = price.replaceAll("0+?$", "");// 去掉多余的0
				price = price.replaceAll("[.]$", "");// 如最后一位是.则去掉
			}
			// The last item gets no separator, e.g. A(5元/件)；B(8元/件).
			if (i == specs.size() - 1) {
				// Names are trimmed, so a name padded with spaces still fits the bracket format.
				feeStandard = feeStandard + luggageSpecs.getName().toString().trim()
						+ "(" + price + "元/件)";
			} else {
				feeStandard = feeStandard + luggageSpecs.getName().toString().trim()
						+ "(" + price + "元/件)；";
			}
			i++;
		}
		TextView contactText = (TextView) activity.findViewById(R.id.station_contact);
		TextView workTimeText = (TextView) activity.findViewById(R.id.station_worktime);
		TextView station_fee_standard = (TextView) activity
				.findViewById(R.id.station_fee_standard);
		// The views are looked up on each response, so a repeated call overwrites the texts.
		contactText.setText("联系电话：" + contact);
		workTimeText.setText("服务时间：" + workTime);
		station_fee_standard.setText("车站服务收费标准：" + feeStandard);
	}
}
