/*
 * Dialog button handler that asks the server whether the order being entered already exists. It
 * disables the dialog's left button and builds a JSON request from the meet date, station code,
 * train number and guest number. It then posts the request, and the answer goes to the fragment's
 * repeat-order success or error listener.
 */
package unnamed;

import android.view.View;

import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.home.ArriveFragment;
import com.fensaro.zkx.widget.ArriveOrderDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重复订单检查按钮单击侦听器
 */

public class RepeatOrderCheckClickListener implements ArriveOrderDialog.MyDialogInt {
    final ArriveFragment fragment;

    public RepeatOrderCheckClickListener(ArriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The left button is disabled before the request is sent. Nothing in this handler enables
        // it again.
        ArriveFragment.getOrderDialog(fragment).setLeftButtonClickable(false);
        JSONObject request = new JSONObject();
        try {

            // The fragment's date must be at least eight characters in YYYYMMDD form, which is
            // rewritten as YYYY-MM-DD. A shorter string makes substring throw
            // StringIndexOutOfBoundsException.
            request.put("MeetTime",
                    ArriveFragment.getDate(fragment).substring(0, 4) + "-" + ArriveFragment.getDate(fragment).substring(4, 6) + "-" + ArriveFragment.getDate(fragment).substring(6, 8));
            request.put("StationCode", fragment.getActivity().getIntent().getExtras().getString("station_code"));
            request.put("StationTrip", fragment.getActivity().getIntent().getExtras().getString("train_num"));
            request.put("GuestNo", ArriveFragment.getAccountEdit(fragment).getText().toString());

        } catch (JSONException e) {
            // A failed put is only printed. The check is still posted with whatever fields were
            // set before it.
            e.printStackTrace();
        }

        DataManager.postIsRepeatOrder(
                fragment.createPostIsRepeatOrderSuccessListener(), ArriveFragment.createPostIsRepeatOrderErrorListener(), request);
    }


}
