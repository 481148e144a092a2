/*
 * Runs when the order dialog's left button is pressed. It builds a JSON body from the fragment's
 * date, the station code and train number in the activity's intent extras, and the phone field,
 * then posts it through DataManager.postIsRepeatOrder. The fragment supplies the success and error
 * listeners that handle the answer.
 */
package unnamed;

import android.view.View;

import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.home.SetOutFragment;
import com.fensaro.zkx.widget.SetOutOrderDialog;

import org.json.JSONException;
import org.json.JSONObject;

//订单重复判定
public class SetOutRepeatOrderCheckClickListener implements
		SetOutOrderDialog.MyDialogInt {
	final SetOutFragment fragment;

	public SetOutRepeatOrderCheckClickListener(SetOutFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The left button is disabled first so the check cannot be sent twice. Nothing here
		// enables it again.
		SetOutFragment.getOrderDialog(fragment).setLeftButtonClickable(false);	
		// Date example: the first eight characters ABCDEFGH of getDate() become ABCD-EF-GH, and
		// anything after the eighth character is dropped.
		JSONObject postObj = new JSONObject();
		try {
			// Only the yyyy-MM-dd date is sent, without the receive time, along with station, trip
			// and phone. getDate() needs at least 8 characters.
			postObj.put("MeetTime", SetOutFragment.getDate(fragment).substring(0, 4) + "-"
					+ SetOutFragment.getDate(fragment).substring(4, 6) + "-"
					+ SetOutFragment.getDate(fragment).substring(6, 8));
			// The intent's extras must exist, or getExtras() returns null and this line throws.
			// The keys read are station_code and train_num.
			postObj.put("StationCode", fragment.getActivity().getIntent()
					.getExtras().getString("station_code"));
			postObj.put("StationTrip", fragment.getActivity().getIntent()
					.getExtras().getString("train_num"));
			// Taken as typed, with no format check here.
			postObj.put("GuestNo", SetOutFragment.getPhoneEdit(fragment).getText().toString());
		} catch (JSONException e) {

			e.printStackTrace();
		}
		// Posted even if a put threw: the JSONException is only printed, so the body may lack the
		// keys after the failing one.
		DataManager.postIsRepeatOrder(
				fragment.createPostIsRepeatOrderSuccessListener(),
				fragment.createPostIsRepeatOrderErrorListener(), postObj);
	}
}
