/*
 * Turns a station introduction response into the SetOutFragment screen. It marks the station
 * structure status ready, installs a new luggage specs adapter and sizes its list, and adds one
 * radio button per comma-separated service spot to the receive-place group. It then appends the
 * work time, contacts and fee standard to their labels. Each call appends to the existing label
 * text and group children, so a second response adds a second copy instead of replacing the first.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.fensaro.zkx.R;
import com.fensaro.zkx.Data.Status;
import com.fensaro.zkx.Data.StatusManager;
import com.fensaro.zkx.bean.StationIntroduction;
import com.fensaro.zkx.home.SetOutFragment;

public class StationInfoListener implements Response.Listener<StationIntroduction>{
	final SetOutFragment fragment;
	
		public StationInfoListener(SetOutFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onResponse(StationIntroduction response) {
			showStationInfo(response);
			
		}
		
		// 车站代码获得的响应
		public void showStationInfo(StationIntroduction response) {
			// The status is set before any view work, so it stays ready even if a later step
			// throws.
			StatusManager.setGet_station_struct_status(Status.ready);
			System.out.println(response.getStationName());
			SetOutFragment.setLuggageSpecs(fragment, response.getLuggageSpecs());
			// The new adapter is stored in the fragment first and then read back through
			// getLuggageSpecsAdapter to attach it to the list.
			SetOutFragment.setLuggageSpecsAdapter(fragment, new SetOutLuggageSpecsAdapter(fragment, SetOutFragment.getActivityContext(fragment), response));
			SetOutFragment.getLuggageList(fragment).setAdapter(SetOutFragment.getLuggageSpecsAdapter(fragment));
			//设置listview的高度
			ViewGroup.LayoutParams layoutParam = SetOutFragment.getLuggageList(fragment).getLayoutParams();
			// Height is fixed at item count times 40dp, so 5 specs give 200dp and no specs give 0.
			// Every row is laid out at once, and OrderSubmitListener reads each row through
			// getChildAt(i).
			layoutParam.height = (response.getLuggageSpecs() == null ? 0 : response.getLuggageSpecs().size())
					* SetOutFragment.dip2px(SetOutFragment.getActivityContext(fragment), 40);
			SetOutFragment.getLuggageList(fragment).setLayoutParams(layoutParam);
			
			if (response.getServiceSpots() != null) {
				// A value "A,B" gives two buttons labelled "A" and "B". split does not trim, so
				// spaces around commas stay in the labels. StationStructListener later compares
				// the checked button's trimmed text with position names.
				String serviceSpots[] = response.getServiceSpots().split(",");
				for (int i = 0; i < serviceSpots.length; i++) {
					RadioButton receivePlaceButton = new RadioButton(fragment.getActivity());
					receivePlaceButton.setText(serviceSpots[i]);
					receivePlaceButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.receive_place_bg_yellow));
					// A transparent button drawable means only the yellow background drawable is
					// drawn for each spot.
					receivePlaceButton
							.setButtonDrawable(android.R.color.transparent);
					RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					// Margins and padding are raw pixels, unlike the list height, which goes
					// through dip2px.
					lp.setMargins(5, 10, 5, 10);
					receivePlaceButton.setLayoutParams(lp);
					receivePlaceButton.setPadding(10, 3, 10, 3);
					SetOutFragment.getReceivePlaceGroup(fragment).addView(receivePlaceButton);
				}
			}
			
			//工作时间
			if (response.getWorkTime() != null) {
				// A label "Work time" and a value "9-17" give "Work time:9-17". Nothing is
				// appended when the value is null.
				SetOutFragment.getWorkTimeText(fragment).setText(SetOutFragment.getWorkTimeText(fragment).getText() + ":" + response.getWorkTime());
			}
			
			//联系方式
			if (response.getContact() != null) {
				String contact[] = response.getContact().split(",");
				for (int i = 0; i < contact.length; i++) {
					if (i == 0) {
						// The first contact follows the label and a colon. Each later one goes on
						// its own line.
						SetOutFragment.getContactText(fragment).setText(SetOutFragment.getContactText(fragment).getText() + ":" + contact[i]);
					} else {
						SetOutFragment.getContactText(fragment).setText(SetOutFragment.getContactText(fragment).getText() + "\n" + contact[i]);
					}
				}
			}
			//显示各种物品的名称及价格
			if (response.getLuggageSpecs() != null) {
				// Specs A at 5 and B at 8 add ":A(5元/件),B(8元/件)" to the label. A colon comes
				// before the first entry, and a comma follows every entry but the last.
				for (int i = 0; i < response.getLuggageSpecs().size(); i++) {
					if (i == 0) {
						SetOutFragment.getFeeStandardText(fragment).setText(SetOutFragment.getFeeStandardText(fragment).getText() + ":");
					}
					if (i != response.getLuggageSpecs().size() - 1) {
						SetOutFragment.getFeeStandardText(fragment).setText(
								SetOutFragment.getFeeStandardText(fragment).getText() + response.getLuggageSpecs().get(i).getName()
										+ "(" + response.getLuggageSpecs().get(i).getPrice()
										+ "元/件)" + ",");
					} else {
						SetOutFragment.getFeeStandardText(fragment).setText(
								SetOutFragment.getFeeStandardText(fragment).getText() + response.getLuggageSpecs().get(i).getName()
										+ "(" + response.getLuggageSpecs().get(i).getPrice()
										+ "元/件)");
					}
				}
			}
		}

}
